/*
 * Collects album-picker settings through chained setters, each returning the same picker, and
 * turns them into a PictureSelectionModel only when a pick starts. build() reads the stored fields
 * in one place, so each forResult or start call uses the settings as they are at that moment, and
 * a setter called afterwards affects only later picks. Results go either to the activity's
 * onActivityResult by request code or to a MediaSelectCallback.
 */
package app.config2;

import android.app.Activity;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's album picker (CommonUtil.createImagePicker): its settings are collected and the
 * PictureSelector gallery opens on forResult/start. A cancelled pick calls nothing back.
 */
public class MediaPicker {
    private final Activity activity;
    /**
     * Zero in the video count and duration fields means no limit is passed on; maxCount starts at
     * 1 and selectionMode at 2, multiple.
     */
    private int mimeType, maxCount = 1, videoMaxCount, selectionMode = 2, videoMaxSecond, videoMinSecond;
    private boolean camera = true;
    private List<LocalMedia> selected;
    private CompressFileEngine compressor;
    private OnSelectLimitTipsListener filter;

    public MediaPicker(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    /** A SelectMimeType value (0 all, 1 images, 2 videos, 3 audio). */
    public MediaPicker setMediaType(int mimeType) { this.mimeType = mimeType; return this; }

    public MediaPicker setMaxCount(int count) { maxCount = count; return this; }

    public MediaPicker setVideoMaxCount(int count) { videoMaxCount = count; return this; }

    /** 1 single, 2 multiple. */
    public MediaPicker setSelectionMode(int mode) { selectionMode = mode; return this; }

    public MediaPicker setSelectedList(List<LocalMedia> list) { selected = list; return this; }

    public MediaPicker setCompressor(CompressFileEngine engine) { compressor = engine; return this; }

    public MediaPicker setCameraEnabled(boolean enabled) { camera = enabled; return this; }

    public MediaPicker setVideoMaxSecond(int seconds) { videoMaxSecond = seconds; return this; }

    public MediaPicker setVideoMinSecond(int seconds) { videoMinSecond = seconds; return this; }

    /** Decides, and tells the user, when an item breaks a limit. */
    public MediaPicker setFilter(OnSelectLimitTipsListener listener) { filter = listener; return this; }

    private PictureSelectionModel build() {
        // Mode, count and camera are always set; the others only when given, so a picker left at
        // its defaults keeps the library's own video and duration limits, e.g.
        // setVideoMaxSecond(0) leaves the maximum duration unset.
        PictureSelectionModel m = CommonUtil.openPictureSelector(activity, mimeType, false)
                .setSelectionMode(selectionMode).setMaxSelectNum(maxCount).isDisplayCamera(camera);
        if (videoMaxCount > 0) m.setMaxVideoSelectNum(videoMaxCount);
        if (videoMaxSecond > 0) m.setSelectMaxDurationSecond(videoMaxSecond);
        if (videoMinSecond > 0) m.setSelectMinDurationSecond(videoMinSecond);
        // The list is handed over as data already selected when the gallery opens.
        if (selected != null) m.setSelectedData(selected);
        if (compressor != null) m.setCompressEngine(compressor);
        if (filter != null) m.setSelectLimitTipsListener(filter);
        return m;
    }

    /** The pick comes back to the activity's onActivityResult under this request code. */
    public void forResult(int requestCode) { build().forResult(requestCode); }

    public void forResult(MediaSelectCallback<LocalMedia> callback) {
        build().forResult(new OnResultCallbackListener<LocalMedia>() {
            // A null callback is allowed; the result is then dropped.
            @Override public void onResult(ArrayList<LocalMedia> result) { if (callback != null) callback.onResult(result); }

            @Override public void onCancel() { }
        });
    }

    public void start(MediaSelectCallback<LocalMedia> callback) { forResult(callback); }
}
