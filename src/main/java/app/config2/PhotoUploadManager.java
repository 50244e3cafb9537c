/*
 * Drives image picking through a shared singleton. A pick call stores the media type and count
 * limit in fields and asks for storage read and write permissions; the picker opens only when the
 * permission callback reports 1, and it reads those fields at that moment. Chosen media return to
 * the caller as the raw list plus file paths, taking for each item the first non-empty compressed,
 * real, plain or cut path.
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

public class PhotoUploadManager {

    private final String logTag = "UploadPhotoManager_";
    /**
     * Settings for the next picker: pickPhotos restores 0 and 5, and pickPhotosWithLimit copies
     * its arguments here.
     */
    private int mediaType = 0;
    private int maxCount = 5;

    private static PhotoUploadManager instance;

    private PhotoUploadManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static PhotoUploadManager getInstance() {
        if (instance == null) {
            synchronized (PhotoUploadManager.class) {
                instance = new PhotoUploadManager();
            }
        }
        return instance;
    }

    /**
     * The lambda carries the selection and the caller's callback until PermissionHelper answers.
     */
    private void requestStoragePermission(FragmentActivity activity, final List<LocalMedia> selectList,
                                          CallbackListStringMedia callback) {
        CallbackInt permissionCallback = result ->
                onPermissionResult(activity, selectList, callback, result);
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        PermissionHelper.requestPermissions(activity, permissionCallback, permissions);
    }

    /**
     * Only result 1 opens the picker; any other value ends the flow without calling the caller's
     * callback.
     */
    private void onPermissionResult(FragmentActivity activity, List<LocalMedia> selectList, CallbackListStringMedia callback, int result) {
        if (result == 1) {
            openPhotoPicker(activity, selectList, callback);
        }
    }

    /**
     * Opens the image picker with the stored maxCount and mediaType, seeded with the prior
     * selection.
     */
    private void openPhotoPicker(Activity activity, List<LocalMedia> selectList, final CallbackListStringMedia callback) {
        CommonUtil.createImagePicker(activity, SelectMimeType.ofImage(), false)
                .setMaxCount(maxCount)
                .setSelectedList(selectList)
                .setMediaType(mediaType)
                .forResult(new MediaSelectCallback<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> selected) {
                        // A null callback drops the result. The path list may be null when nothing
                        // was chosen and is passed on as it is.
                        if (callback != null) {
                            List<String> selectPathList = collectResultPaths(selected);
                            if (selectPathList != null) {
                                DomesticLog.flow(logTag + "选中的头像结果：" + selectPathList.size());
                            }
                            callback.onCallback(selectPathList, selected);
                        }
                    }
                });
    }

    /**
     * Returns null for a null or empty list, but an empty list when items exist and none has a
     * path; null items are skipped.
     */
    private List<String> collectResultPaths(List<LocalMedia> mediaList) {
        if (mediaList == null || mediaList.size() == 0) {
            DomesticLog.flow(logTag + "mediaList == null");
            return null;
        }
        List<String> resultList = new ArrayList<>();
        for (LocalMedia media : mediaList) {
            if (media == null) {
                continue;
            }
            // Paths are tried in a fixed order and the first non-empty one wins, so each item adds
            // at most one path: a compressed copy beats the real path, which beats the plain and
            // cut paths.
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
     * The activity must be a FragmentActivity, because it is cast for the permission request.
     */
    public void pickPhotosWithLimit(Activity activity, final List<LocalMedia> selectionList, int mediaType,
                                       int maxCount, CallbackListStringMedia callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.mediaType = mediaType;
        this.maxCount = maxCount;
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        requestStoragePermission(fragmentActivity, selectionList, callback);
    }

    /**
     * Same flow with the defaults restored: media type 0 and at most 5 items.
     */
    public void pickPhotos(Activity activity, final List<LocalMedia> selectionList,
                                     CallbackListStringMedia callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mediaType = 0;
        maxCount = 5;
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        requestStoragePermission(fragmentActivity, selectionList, callback);
    }

}
