/*
 * Collects text and picked pictures for a new post and publishes them. The pick button opens
 * PhotoUploadManager's picker with the current selection, passing 0 and 9. The picker's reply
 * replaces both the path list and the LocalMedia list, and the count label shows "n/9" or nothing.
 * Publishing hands over a copy of the paths and blocks repeat taps with the sending flag and a
 * loading dialog. The page closes only on code 200.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.config2.PhotoUploadManager;
import app.config2.ToastUtil;
import app.jallalix.DynamicPostUploader;
import zyxd.ycm.live.base.BaseActivity;

/**
 * 发布动态: text and one to nine pictures. DynamicPostUploader uploads the pictures in order, then publishes.
 * The opener (request 100) hears 101 with "sendtype" 2 (published, under review) or 102 when it failed.
 */
public class SendActivity extends BaseActivity {
    /**
     * paths and picked are always replaced together in the picker callback. picked seeds the
     * picker's preselection, and paths is what gets uploaded.
     */
    private final List<String> paths = new ArrayList<>();
    private final List<LocalMedia> picked = new ArrayList<>();
    private boolean sending;

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_activity_send;
    }

    @Override
    public void initView() {
        findViewById(R.id.sendPick).setOnClickListener(v -> PhotoUploadManager.getInstance()
                .pickPhotosWithLimit(this, picked, 0, 9, (list, media) -> {
                    paths.clear();
                    picked.clear();
                    // A null list or media from the picker leaves that selection empty.
                    if (list != null) paths.addAll(list);
                    if (media != null) picked.addAll(media);
                    showCount();
                }));
        findViewById(R.id.sendPublish).setOnClickListener(v -> publish());
    }

    @Override
    public void initData() {
        showCount();
    }

    @Override
    public void start() {
    }

    private void showCount() {
        TextView count = findViewById(R.id.sendPicCount);
        count.setText(paths.isEmpty() ? "" : paths.size() + "/9");
    }

    private void publish() {
        String text = ((EditText) findViewById(R.id.sendContent)).getText().toString().trim();
        // A dynamic carries at least one picture: the uploader publishes nothing without one.
        if (paths.isEmpty()) {
            ToastUtil.show("请添加图片");
            return;
        }
        // Ignores taps while an upload is running. The callback clears the flag on both success
        // and failure.
        if (sending) return;
        sending = true;
        showLoadingDialog();
        // New lists are built here, so later picks cannot change an upload that has already
        // started.
        new DynamicPostUploader().startPublish(new ArrayList<>(paths), text, new ArrayList<>(), 0, "", 0,
                new ArrayList<>(), (code, msg) -> {
                    sending = false;
                    hideLoadingDialog();
                    if (code == 200) {
                        setResult(101, new Intent().putExtra("sendtype", 2));
                        finish();
                    } else {
                        ToastUtil.show(TextUtils.isEmpty(msg) ? "发布失败" : msg);
                        // On failure the page stays open for another try, with 102 as its pending
                        // result.
                        setResult(102);
                    }
                });
    }
}
