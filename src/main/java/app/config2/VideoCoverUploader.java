/*
 * Lets the user pick one video as a cover. startCoverSelection resets fields and sets the video
 * media type, then a storage permission request opens the picker only when its callback reports 1.
 * The picker is built with literal limits and a VideoDurationGuard filter. The result reaches the
 * caller as the raw list plus one path per item, chosen from compressed, real, plain and cut paths
 * in that order.
 */
package app.config2;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.callback.CallbackListStringMedia;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class VideoCoverUploader {

    private final String logTag = "UploadVideoCoverHelper_";
    private int selectMode = 9;
    private int mediaType;
    private int offset = 0;
    private int maxCount = 15;
    private int minCount = 5;
    private boolean cameraEnabled = true;


    /**
     * Stops silently for a null, finishing or destroyed activity, so the callback is never called
     * in that case.
     */
    private void requestPermissionAndPick(final Activity activity, final List<LocalMedia> selectionList,
                                   final CallbackListStringMedia callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        requestCoverPermission(activity, selectionList, callback);
    }

    /**
     * Public entry that skips those activity checks; the activity must be a FragmentActivity for
     * the cast.
     */
    public void requestCoverPermission(final Activity activity, final List<LocalMedia> selectionList,
                              final CallbackListStringMedia callback) {
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        CallbackInt permissionCallback = result ->
                onCoverPermissionResult(activity, selectionList, callback, result);
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        PermissionHelper.requestPermissions(fragmentActivity, permissionCallback, permissions);
    }

    /**
     * Only result 1 continues to the picker; any other value ends the flow with no callback.
     */
    private void onCoverPermissionResult(Activity activity, List<LocalMedia> selectionList, CallbackListStringMedia callback, int result) {
        if (result == 1) {
            pickCover(activity, selectionList, callback);
        }
    }

    /**
     * Entry for a fresh selection; defaults are restored on every start, so values from an earlier
     * run do not carry over.
     */
    public void startCoverSelection(final Activity activity, final List<LocalMedia> selectionList,
                                     final CallbackListStringMedia callback) {
        resetDefaults();
        mediaType = SelectMimeType.ofVideo();
        requestPermissionAndPick(activity, selectionList, callback);
    }


    public void pickCover(Activity activity, List<LocalMedia> selectList,
                                final CallbackListStringMedia callback) {
        // With the default selectMode of 9 this gives 2; only a selectMode of 1 gives 1.
        int xqbSelectMode = selectMode == 1 ? 1 : 2;

        DomesticLog.print("当前是否是在视频小窗，是否带相机"+cameraEnabled);
        // The builder values are literal: one video, at most one item, 15 seconds maximum, 5
        // seconds minimum and no camera.
        CommonUtil.createImagePicker(activity, SelectMimeType.ofVideo(), false)
                .setSelectionMode(xqbSelectMode)
                .setVideoMaxCount(1)
                .setMaxCount(1)
                .setCameraEnabled(false)
                .setVideoMaxSecond(15)
                .setVideoMinSecond(5)
                .setFilter(new VideoDurationGuard())
                .forResult(new MediaSelectCallback<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> selectList) {
                        // The path list is null for an empty or null result and is forwarded as it
                        // is.
                        if (callback != null) {
                            List<String> selectPathList = collectResultPaths(selectList);
                            callback.onCallback(selectPathList, selectList);
                        }
                    }
                });
    }

    /**
     * Returns null for no input; otherwise returns one path for each non-null item that has one,
     * trying compressed, real, plain and cut paths in that order.
     */
    public List<String> collectResultPaths(List<LocalMedia> mediaList) {
        if (mediaList == null || mediaList.size() == 0) {
            DomesticLog.flow(logTag + "mediaList == null");
            return null;
        }
        List<String> resultList = new ArrayList<>();
        for (LocalMedia media : mediaList) {
            if (media == null) {
                continue;
            }
            String path;
            if (!TextUtils.isEmpty(path = media.getCompressPath())) {
                DomesticLog.flow(logTag + "CompressPath=" + path);
                resultList.add(path);
                continue;
            }
            if (!TextUtils.isEmpty(path = media.getRealPath())) {
                DomesticLog.flow(logTag + "RealPath=" + path);
                resultList.add(path);
                continue;
            }
            if (!TextUtils.isEmpty(path = media.getPath())) {
                DomesticLog.flow(logTag + "Path=" + path);
                resultList.add(path);
                continue;
            }
            if (!TextUtils.isEmpty(path = media.getCutPath())) {
                DomesticLog.flow(logTag + "CutPath=" + path);
                resultList.add(path);
            }
        }
        if (resultList.size() > 0) {
            for (String item : resultList) {
                DomesticLog.flow(logTag + "Result:" + item);
            }
        }
        return resultList;
    }

    /**
     * Leaves mediaType and cameraEnabled as they are.
     */
    public void resetDefaults() {
        selectMode = 9;
        offset = 0;
        maxCount = 15;
        minCount = 5;
    }
}
