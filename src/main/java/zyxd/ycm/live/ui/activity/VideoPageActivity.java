package zyxd.ycm.live.ui.activity;

import com.bdxunyou.yikuo.R;

import app.ui.VideoPageHelper;
import zyxd.ycm.live.base.BaseActivity;

/**
 * 视频播放页: plays the video VideoPageHelper hands over ("videoPagePath"), full screen; a tap closes it.
 */
public class VideoPageActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.bdxunyou_video_page_layout;
    }

    @Override
    public void initView() {
        VideoPageHelper.getInstance().playFromIntent(this, getIntent());
    }

    @Override
    public void initData() {
    }

    @Override
    public void start() {
    }
}
