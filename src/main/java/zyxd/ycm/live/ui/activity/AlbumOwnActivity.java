/*
 * Shows the signed-in user's own album in the same layout as AlbumActivity, leaving all loading
 * and interaction to the AlbumOwnManager singleton.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.bdxunyou.yikuo.R;

import app.config2.ActivityManager2;

import listener.LoginType;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.utils.AppUtil;

public class AlbumOwnActivity extends BasePage {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdxunyou_album_layout);
        ActivityManager2.setCurrentAppCompat(this);
        initBackView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //当前界面
        ActivityManager2.setCurrentAppCompat(this);
        // Rebuilds the grid on every resume, so returning from the picker, the preview or a delete
        // dialog shows fresh data; onCreate does no loading itself.
        AlbumOwnManager.getInstance().updatePhoto(this);
    }

    private void initBackView() {
        AppUtil.initBackView(this, "相册", 0, false, backType -> {
            if (backType == LoginType.TOP_VIEW_BACK) {
                finish();
            }
        });
    }
}
