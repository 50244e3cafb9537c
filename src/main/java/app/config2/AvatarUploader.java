/*
 * Lets a caller pick one image as an avatar. pickAvatar checks the activity and asks
 * PermissionHelper for the two external-storage permissions. Only when that reports 1 does it open
 * a single-image picker with a compressor and optional crop. When the picker returns, extractPath
 * chooses one file path and the file size is checked. The path reaches the caller's CallbackString
 * only if that check passes; otherwise a toast is shown and the callback is not called.
 */
package app.config2;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackString;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.SelectMimeType;

import java.util.ArrayList;
import java.util.List;

public class AvatarUploader {
    private final String TAG_PREFIX = "UploadIconManager_";


    /**
     * PermissionHelper answers later through its callback, so the picker opens asynchronously,
     * after any permission dialogs are closed.
     */
    private void checkPermissionAndPick(FragmentActivity activity, CallbackString callback, boolean enableCrop) {
        PermissionHelper.requestPermissions(activity, result -> {
            onPermissionChecked(activity, callback, enableCrop, result);
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Returns the first non-empty path it finds. For each item it prefers the compressed file,
     * then the real path, then the plain path, then the crop output. Null items are skipped, and
     * an item whose four paths are all empty moves the search to the next item. A null or empty
     * list, or a list where no item has any path, yields null.
     */
    private String extractPath(List<LocalMedia> results) {
        String path = null;
        if (results == null || results.size() == 0) {
            DomesticLog.flow("UploadIconManager_mediaList == null");
            return null;
        }

        for (LocalMedia media : results) {
            if (media == null) {
                continue;
            }

            String compressPath = media.getCompressPath();
            if (!TextUtils.isEmpty(compressPath)) {
                DomesticLog.flow("UploadIconManager_CompressPath=" + compressPath);
                return compressPath;
            }

            String realPath = media.getRealPath();
            if (!TextUtils.isEmpty(realPath)) {
                DomesticLog.flow("UploadIconManager_RealPath=" + realPath);
                return realPath;
            }

            String originalPath = media.getPath();
            if (!TextUtils.isEmpty(originalPath)) {
                DomesticLog.flow("UploadIconManager_Path=" + originalPath);
                return originalPath;
            }

            String cutPath = media.getCutPath();
            if (!TextUtils.isEmpty(cutPath)) {
                DomesticLog.flow("UploadIconManager_CutPath=" + cutPath);
                return cutPath;
            }
        }

        DomesticLog.flow("UploadIconManager_Result=null");
        return path;
    }

    private void pickImage(Activity activity, CallbackString callback, boolean enableCrop) {
        // setMaxCount(1) limits the result to one image, so extractPath normally sees a single
        // item.
        CommonUtil.createImagePicker(activity, SelectMimeType.ofImage(), enableCrop)
                .setMaxCount(1)
                .setSelectionMode(1)
                .setCompressor(new ImageCompressor())
                .start(new MediaSelectCallback<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // With a null callback the picked result is ignored entirely, not even
                        // logged.
                        if (callback != null) {
                            String path = extractPath(result);
                            DomesticLog.flow("UploadIconManager_选中的头像结果：" + path);
                            double fileSize = BitmapUtils.getFileSize(path, 2);
                            DomesticLog.print("UploadIconManager_上传相册信息啊 图片压缩成功,size:" + fileSize);
                            DomesticLog.print("UploadIconManager_上传相册信息啊 图片压缩成功,path:" + path);
                            // A value above 500 from getFileSize(path, 2) is rejected with a
                            // toast, and the callback never fires for this pick; exactly 500
                            // passes.
                            if (fileSize > 500) {
                                ToastUtil.show("文件过大，换一个试试哦");
                            } else {
                                callback.onBack(path);
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing for a null or finishing activity. The activity must also be a FragmentActivity,
     * because it is cast before the permission request.
     */
    public void pickAvatar(Activity activity, CallbackString callback, boolean enableCrop) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        checkPermissionAndPick((FragmentActivity) activity, callback, enableCrop);
    }

    /**
     * res 1 means the requested permissions were granted; any other code ends the flow without
     * calling callback.
     */
    private void onPermissionChecked(FragmentActivity activity, CallbackString callback, boolean enableCrop, int res) {
        if (res == 1) {
            pickImage(activity, callback, enableCrop);
        }
    }
}
