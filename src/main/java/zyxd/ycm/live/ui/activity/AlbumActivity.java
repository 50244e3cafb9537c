/*
 * Shows another user's album as a two-column grid of rounded images. onCreate reads the target
 * userId and sex from the launching Intent, then requestData fetches that user's album. On success
 * it builds each image URL and hands the list to initContentView, which inflates one row per pair
 * of images. Tapping an image opens the shared photo preview at that index through openAlbum. A
 * TLCFUpdatePersonalEve with update type 0 repeats the fetch, and both the back button and the top
 * bar back action close the page.
 */
package zyxd.ycm.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCPicOrVideoList;
import com.jaltavel.baselibrary.bean.TLDCVideoImageLikeInfo;
import com.jaltavel.baselibrary.event.TLCFUpdatePersonalEve;

import java.util.ArrayList;
import java.util.List;

import app.config2.ActivityManager2;
import app.config2.ClickHandler;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ImageLoader;
import app.config2.ImageShape;
import app.config2.ToastUtil;
import app.request.RequestCallbackAdapter;
import app.request.ApiCalls;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import listener.LoginType;

import zyxd.ycm.live.base.BasePage;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 用户相册页
 */
public class AlbumActivity extends BasePage {

    /**
     * Target user whose album is shown, read from the "userId" extra in onCreate; it defaults to 0
     * when the extra is absent and is also part of every image URL built in requestData.
     */
    long userId;//用户id
    /**
     * Read from the "sex" extra (default 0) and only passed on to the photo preview.
     */
    int sex;//用户性别

    /**
     * 构建相册信息界面
     *
     * @param photoList 相册列表
     * @param pori      相册数据
     */
    private void initContentView(List<String> photoList, TLDCPicOrVideoList pori) {
        // Rows go into albumContainer; a null or empty list closes the page through recycleRes
        // instead of rendering anything.
        LinearLayout container = findViewById(R.id.albumContainer);
        if (photoList != null && photoList.size() > 0) {
            int size = photoList.size();
            int once = 2;
            //视图行数=总数/每行个数
            int lineCount = size / once;
            //补充视图行数
            if (size % once != 0) {
                // Rounds up for an odd count: 5 photos give 5 / 2 = 2, plus 1 = 3 rows, and the
                // last row holds only a left image.
                lineCount++;
            }
            // Clears earlier rows so a reload after an update event does not append a second copy
            // of the grid.
            container.removeAllViews();
            for (int i = 0; i < lineCount; i++) {
                DomesticLog.info("相册图片加载中");
                View itemView = getLayoutInflater().inflate(R.layout.bdxunyou_album_view_item, null, false);
                ImageView albumOne = itemView.findViewById(R.id.albumOne);
                ImageView albumTwo = itemView.findViewById(R.id.albumTwo);
                // INVISIBLE rather than GONE keeps a lone left image in the last row at half
                // width; it is shown again below only when a second photo exists.
                albumTwo.setVisibility(View.INVISIBLE);
                container.addView(itemView);
                int positionOne = once * i;
                //小左图片
                String photoOneUrl = photoList.get(positionOne);
                ImageLoader.loadCorners(albumOne, photoOneUrl, ImageShape.ALL, 5);
                // Each listener captures its own final position, so row i opens indices 2i and
                // 2i+1, and pori.getData() is passed along with the URL list.
                albumOne.setOnClickListener(view -> openAlbum(photoList, positionOne, pori.getData()));
                //小右图片
                int positionTwo = positionOne + 1;
                if (positionTwo < size) {
                    albumTwo.setVisibility(View.VISIBLE);
                    String photoTwoUrl = photoList.get(positionTwo);
                    //根据适配模式选择加载方式
                    if (CommonUtil.getImageFitMode() == 1) {
                        // Fit mode 1 loads the right image with loadCornersFit; any other mode
                        // uses loadCorners, which the left image uses in every case.
                        ImageLoader.loadCornersFit(albumTwo, photoTwoUrl, ImageShape.ALL, 5);
                    } else {
                        ImageLoader.loadCorners(albumTwo, photoTwoUrl, ImageShape.ALL, 5);
                    }
                    albumTwo.setOnClickListener(view -> openAlbum(photoList, positionTwo, pori.getData()));
                }
            }
        } else {
            recycleRes();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePersonalEve(TLCFUpdatePersonalEve event) {
        DomesticLog.info("pageHome 刷新页面数据 UpdatePersonalEve AlbumActivity");
        // Only update type 0 refetches the album; other types are ignored here.
        if (event.getUpdateType() == 0) {
            requestData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        recycleRes();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdxunyou_album_layout);
        // Registers this page as the current activity; onResume repeats this because another page
        // may have taken that slot while this one was hidden.
        ActivityManager2.setCurrentAppCompat(this);
        Intent intent = getIntent();
        userId = intent.getLongExtra("userId", 0);
        sex = intent.getIntExtra("sex", 0);
        initBackView();
        // Loading starts once here; later reloads come only from the update event.
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //当前界面
        ActivityManager2.setCurrentAppCompat(this);
    }

    private void initBackView() {
        AppUtil.initBackView(this, "相册", 0, false, backType -> {
            if (backType == LoginType.TOP_VIEW_BACK) {
                finish();
            }
        });
    }

    private void openAlbum(List<String> photoList, int position, List<TLDCVideoImageLikeInfo> picList) {
        CommonUtil.openPhotoPreview(photoList, position, sex, userId, picList, new ClickHandler(9));
    }

    private void recycleRes() {
        finish();
    }

    private void requestData() {
        // Requests userId's album on behalf of the signed-in user; a failure only shows the server
        // message as a toast and leaves the grid as it was.
        ApiCalls.getAlbumList(CommonUtil.getSelfUserId(), userId, null, new RequestCallbackAdapter() {
            @Override
            public void onFail(String result, int errorCode, int requestCode) {
                super.onFail(result, errorCode, requestCode);
                ToastUtil.show(result);
            }

            @Override
            public void onSuccess(Object dataMy, String result, int errorCode, int requestCode) {
                super.onSuccess(dataMy, result, errorCode, requestCode);
                TLDCPicOrVideoList pori = (TLDCPicOrVideoList) dataMy;
                // Each getB() entry becomes the getA() value + userId + "_" + name; for example
                // prefix P, user 42 and name a.jpg give P42_a.jpg.
                String prefix = pori.getA();
                List<String> listP = new ArrayList<>();
                List<String> listTemp = pori.getB();
                // A null or empty getB() list renders nothing, so the page stays blank rather than
                // closing.
                if (listTemp != null) {
                    int size = listTemp.size();
                    if (size != 0) {
                        DomesticLog.flow("获取相册成功：" + size);
                        if (size > 0) {
                            for (String info : listTemp) {
                                String rearfix = userId + "_" + info;
                                String photoUrl = prefix + rearfix;
                                DomesticLog.info("相册图片连接：" + photoUrl);
                                listP.add(photoUrl);
                            }
                        }
                        initContentView(listP, pori);
                    }
                }
            }
        });
    }
}
