/*
 * Compresses a video into a "video" folder under the app root folder, named after videoName with
 * ".mp4". Any existing file at that path is deleted first. The result comes back as a single path
 * through CallBackObj: the output path on success, the original path on failure, and "" if
 * VideoCompressor.compress throws synchronously. The two compressVideo overloads match except that
 * the second forwards progress through CallbackFloat. Both build their listener with
 * getCompressListener.
 */
package zyxd.ycm.live.utils;

import android.content.Context;

import app.jallalix.AppConfig;

import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackFloat;
import com.jaltavel.baselibrary.videocompressor.VideoCompressor;

import java.io.File;

import app.config2.CommonUtil;
import app.config2.DomesticLog;

public class VideoUtil {

    /**
     * The callback always receives a string: "" means compress threw, the original path means it
     * failed, and any other value is the compressed file.
     */
    public static void compressVideo(Context context, String videoName, String videoOriginalPath, CallBackObj callBackStr) {
        final String rootFolder = CommonUtil.getRootFolder(context);
        //删除之前的压缩缓存视频
        final String outputCompressVideoPath = createCacheFolder(rootFolder) + File.separator + videoName + ".mp4";
        // Deleting first means an earlier output at this path is gone before compression starts,
        // even if this run fails.
        deleteCacheCompressVideo(outputCompressVideoPath);
        if (AppConfig.debugFlag) {
            // The size is measured only in debug builds, so release builds do not read the
            // original file here.
            DomesticLog.info("视频压缩前大小:" + XFileUtil.getFileOrFilesSize(videoOriginalPath, 3));
        }
        try {
            //开始压缩视频
            VideoCompressor.compress(videoOriginalPath, outputCompressVideoPath, getCompressListener(callBackStr, outputCompressVideoPath, videoOriginalPath, null));
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callBackStr) callBackStr.onBack("");
        }
    }

    /**
     * The path is returned whether or not mkdirs succeeded. A failure is only logged, and only in
     * debug builds.
     */
    private static String createCacheFolder(String rootFolder) {
        String cacheFilesPath = rootFolder + File.separator + "video";
        File cacheFilesFolder = new File(cacheFilesPath);
        try {
            if (!cacheFilesFolder.exists()) {
                cacheFilesFolder.mkdirs();
            }
            if (AppConfig.debugFlag) {
                if (new File(cacheFilesPath).exists()) {
                    DomesticLog.info("视频压缩：创建缓存压缩视频文件夹成功");
                } else {
                    DomesticLog.info("视频压缩：创建缓存压缩视频文件夹失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheFilesPath;
    }

    /**
     * 删除之前的压缩缓存视频
     *
     * @param outputCompressVideoPath 压缩视频地址
     */
    private static void deleteCacheCompressVideo(String outputCompressVideoPath) {
        // A failed delete is only logged; compression still goes ahead on that path.
        File cacheCompressVideoFile = new File(outputCompressVideoPath);
        try {
            if (cacheCompressVideoFile.exists()) {
                boolean deleteCompressVideoFile = cacheCompressVideoFile.delete();
                DomesticLog.flow("视频压缩 删除缓存：" + deleteCompressVideoFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as the other overload, except progress percentages are forwarded to callbackFloat.
     */
    public static void compressVideo(Context context, String videoName, String videoOriginalPath, CallBackObj callStr, CallbackFloat callbackFloat) {
        final String rootFolder = CommonUtil.getRootFolder(context);
        //删除之前的压缩缓存视频
        final String outputCompressVideoPath = createCacheFolder(rootFolder) + File.separator + videoName + ".mp4";
        deleteCacheCompressVideo(outputCompressVideoPath);
        if (AppConfig.debugFlag) {
            DomesticLog.info("视频压缩前大小:" + XFileUtil.getFileOrFilesSize(videoOriginalPath, 3));
        }
        try {
            //开始压缩视频
            VideoCompressor.compress(videoOriginalPath, outputCompressVideoPath, getCompressListener(callStr, outputCompressVideoPath, videoOriginalPath, callbackFloat));
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callStr) callStr.onBack("");
        }
    }

    /**
     * Captures both paths so the listener can report either one without any shared state.
     */
    private static VideoCompressor.CompressListener getCompressListener(CallBackObj callBackStr, String outputCompressVideoPath, String videoOriginalPath, CallbackFloat callbackFloat) {
        return new VideoCompressor.CompressListener() {
            @Override
            public void onStart() {
                DomesticLog.info("视频压缩：onStart");
            }

            @Override
            public void onSuccess() {
                DomesticLog.info("视频压缩：onSuccess");
                if (AppConfig.debugFlag) {
                    DomesticLog.info("视频压缩后大小:" + XFileUtil.getFileOrFilesSize(outputCompressVideoPath, 3));
                }
                if (null != callBackStr) {
                    callBackStr.onBack(outputCompressVideoPath);
                }
            }

            @Override
            public void onFail() {
                DomesticLog.info("视频压缩：onFail");
                if (null != callBackStr) {
                    // Failure returns the original path. A caller can tell it from success only by
                    // comparing the returned path with the input.
                    callBackStr.onBack(videoOriginalPath);
                }
            }

            @Override
            public void onProgress(float percent) {
                // Each progress value is passed on exactly as VideoCompressor reports it. Without
                // a progress callback it is only logged.
                if (null != callbackFloat) {
                    callbackFloat.onBack(percent);
                }
                DomesticLog.info("视频压缩：视频压缩进度:" + percent);
            }
        };
    }
}
