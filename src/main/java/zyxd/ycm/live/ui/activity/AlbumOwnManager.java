/*
 * Drives the own-album page: it builds the editable photo grid, uploads newly picked photos and
 * wires tap, long-press and like handling onto each slot. updatePhoto fetches the album through
 * AlbumOwnData and puts an add button at slot 0 with the real photos after it, so slot j maps to
 * photo j-1. Picking photos through addPhoto starts a chain: uploadToAliYunStart uploads each file
 * in turn and collects the returned URLs in uploadOkPhotoNameInfo. uploadToAppServer then sends
 * that string to the app server and calls updatePhoto. Deleting through the picture dialog also
 * ends in updatePhoto, so the grid is rebuilt from server data rather than edited locally.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.jallalix.PicManager;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCPicOrVideoList;
import com.jaltavel.baselibrary.bean.TLDCUploadPersonImage;
import com.jaltavel.baselibrary.bean.TLDCVideoImageLikeInfo;

import java.util.ArrayList;
import java.util.List;

import app.config2.AppConfig2;
import app.config2.ClickHandler;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ImageLoader;
import app.config2.ImageShape;
import app.config2.PhotoUploadManager;
import app.config2.ToastUtil;
import app.request.RequestCallbackAdapter;
import app.request.ApiCalls;

import dialog.LoadingDialog;

import upload.UploadCallback;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.UploadUtils;

public class AlbumOwnManager implements AlbumOwnImpl {

    /**
     * Created lazily by getInstance and returned on every later call.
     */
    private static AlbumOwnManager ourInstance;
    private final String TAG;
    /**
     * Upload results of the current batch joined with "#". uploadToAliYun resets it to empty, the
     * upload callbacks append to it, and uploadToAppServer reads it once the chain ends.
     */
    private String uploadOkPhotoNameInfo;

    private AlbumOwnManager() {
        this.TAG = "AlbumOwnManager_";
    }

    public static AlbumOwnManager getInstance() {
        if (ourInstance == null) {
            synchronized (AlbumOwnManager.class) {
                ourInstance = new AlbumOwnManager();
            }
        }
        return ourInstance;
    }

    /**
     * Uploads list[index] and recurses with index + 1 from its callback, so files go one at a time
     * in list order; once index reaches the size, the batch is handed to uploadToAppServer.
     */
    private void uploadToAliYunStart(Activity activity, List<String> list, int index) {
        if (index >= list.size()) {
            uploadToAppServer(activity, list);
            return;
        }
        final String imageUrl = list.get(index);
        final long userId = CacheData.INSTANCE.getMUserId();
        // Numeric sum before string concatenation: millis 1000 and index 2 give "1002", which with
        // ".png" becomes the remote file name.
        final String imageId = System.currentTimeMillis() + index + "";
        UploadCallback callback = new UploadCallback() {
            @Override
            public void uploadSuccess(String url, int picIndex) {
                if (TextUtils.isEmpty(uploadOkPhotoNameInfo)) {
                    uploadOkPhotoNameInfo = url;
                } else {
                    // Two successes with URLs u1 and u2 leave the field as "u1#u2".
                    uploadOkPhotoNameInfo = uploadOkPhotoNameInfo + "#" + url;
                }
                uploadToAliYunStart(activity, list, index + 1);
            }

            @Override
            public void uploadFail(String errMsg) {
                // A failed file is skipped rather than retried, so the server receives only the
                // successful URLs, or an empty string if every upload failed.
                uploadToAliYunStart(activity, list, index + 1);
            }

            @Override
            public void uploadProgress(long p0, long p1) {
            }
        };
        // The picked local path is uploaded into the client/album/img/ folder under the generated
        // name.
        UploadUtils.INSTANCE.upload("client/album/img/", imageId + ".png", imageUrl, 1, callback, activity, userId);
    }

    @Override
    public void uploadToAliYun(Activity activity, List<String> list) {
        // A null or empty selection returns at once, so no loading dialog appears.
        if (list == null || list.size() == 0) {
            return;
        }
        // The reset below must happen before the first upload so that URLs from an earlier batch
        // are not sent again.
        new Thread(() -> {
            LoadingDialog.getInstance().show(activity);
            uploadOkPhotoNameInfo = "";
            DomesticLog.flow(TAG + "上传照片 开始");
            uploadToAliYunStart(activity, list, 0);
        }).start();
    }

    //发送到自己的服务器
    @Override
    public void uploadToAppServer(Activity activity, List<String> list) {
        long userId = CacheData.INSTANCE.getMUserId();
        TLDCUploadPersonImage upload = new TLDCUploadPersonImage(userId, 0, uploadOkPhotoNameInfo);
        ApiCalls.uploadPersonImage(upload, new RequestCallbackAdapter() {
            @Override
            public void onFail(String result, int errorCode, int requestCode) {
                super.onFail(result, errorCode, requestCode);
                // Both outcomes dismiss the loading dialog and refetch the album, so the grid
                // shows whatever the server kept.
                LoadingDialog.getInstance().dismiss();
                updatePhoto(activity);
                ToastUtil.show(result);
            }

            @Override
            public void onSuccess(Object dataMy, String result, int errorCode, int requestCode) {
                super.onSuccess(dataMy, result, errorCode, requestCode);
                LoadingDialog.getInstance().dismiss();
                updatePhoto(activity);
            }
        });
    }

    /**
     * 添加照片
     *
     * @param activity 上下文环境
     */
    @Override
    public void addPhoto(Activity activity) {
        // Only a non-empty picker result starts an upload.
        PhotoUploadManager.getInstance().pickPhotos(activity, null, (list, strings) -> {
            if (list != null && list.size() > 0) {
                uploadToAliYun(activity, list);
            }
        });
    }

    /**
     * 相册点赞
     */
    @Override
    public void clickLikeView(Activity activity, View likeView, int position, List<String> photoList) {

    }

    /**
     * 点击相册图片
     */
    @Override
    public void clickPhoto(Activity activity, ImageView photoView, int position, List<String> photoList, List<TLDCVideoImageLikeInfo> picList) {
        photoView.setOnClickListener(view -> {
            // Slot 0 is the add button; any other slot previews photo position - 1 from the URL
            // list, so slot 3 opens index 2, and slots beyond the list do nothing.
            if (position == 0) {
                addPhoto(activity);
            } else {
                int index = position - 1;
                if (index < photoList.size()) {
                    // The preview gets the signed-in user's sex and id from AppConfig2, plus the
                    // like list for the same indices.
                    CommonUtil.openPhotoPreview(photoList, index, AppConfig2.INSTANCE.getMSex(), AppConfig2.INSTANCE.getMUserId(), picList, new ClickHandler(9));
                }
            }
        });
    }

    /**
     * 删除照片
     */
    @Override
    public void deletePhoto(Activity activity, ImageView photoView, int position, List<String> photoList) {
        // The add slot gets no long-press handler.
        if (position == 0) {
            return;
        }
        photoView.setOnLongClickListener(view -> {
            int index = position - 1;
            if (index < photoList.size() && index >= 0) {
                PicManager manager = PicManager.INSTANCE;
                // The refresh callback is set on the shared PicManager just before its dialog
                // opens, and it does nothing once the activity is null or finishing.
                manager.setUpdateCallback((code, pos, list) -> {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    updatePhoto(activity);
                });
                manager.showDeletePicDialog2(activity, index, photoList);
            }
            // Returning true consumes the long press, so the tap listener set by clickPhoto does
            // not fire as well.
            return true;
        });
    }

    /**
     * 更新照片
     * 【a】地址前缀
     */
    @Override
    public void updatePhoto(Activity activity) {
        // The result arrives on the main thread through AlbumOwnData; a null or finishing activity
        // drops it.
        AlbumOwnData.requestPhotoInfo(result -> {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (result instanceof TLDCPicOrVideoList) {
                //用户Id
                long userId = CacheData.INSTANCE.getMUserId();
                TLDCPicOrVideoList pori = (TLDCPicOrVideoList) result;
                List<String> listP = new ArrayList<>();
                List<String> listTotal = new ArrayList<>();
                //将所有的图片地址合集拼装起来
                List<String> listTempC = pori.getC();
                List<TLDCVideoImageLikeInfo> picList = pori.getData();
                // getC() entries are added before getB(), the same order
                // AlbumOwnData.requestPhotoList uses.
                if (listTempC != null && listTempC.size() > 0) {
                    listTotal.addAll(listTempC);
                }
                List<String> listTempD = pori.getB();
                if (listTempD != null && listTempD.size() > 0) {
                    listTotal.addAll(listTempD);
                }
                //拼装完整地址并赋值
                if (listTotal.size() > 0) {
                    //地址格式：前缀 + userId + "_" + 文件名
                    for (String info : listTotal) {
                        // Format is getA() + userId + "_" + name, e.g. prefix P, user 7 and x.png
                        // give P7_x.png.
                        String photoUrl = pori.getA() + userId + "_" + info;
                        DomesticLog.flow("相册信息链接：" + photoUrl);
                        listP.add(photoUrl);
                    }
                }
                //数据处理
                LinearLayout container = activity.findViewById(R.id.albumContainer);
                // Old rows are removed so each refresh rebuilds the whole grid.
                container.removeAllViews();
                //初始化所有照片地址
                List<String> photoList = new ArrayList<>();
                if (listP.size() > 0) {
                    photoList.addAll(listP);
                }
                //初始添加按钮
                photoList.add(0, "addIcon");
                //所有照片数量
                int photoSize = photoList.size();
                // The "addIcon" entry is never loaded as a URL; it only shifts every photo one
                // slot to the right, so 3 photos give photoSize 4 and 2 rows.
                int once = 2;
                //视图行数=总数/每行个数
                int lineCount = photoSize / once;
                //补充视图行数
                if (photoSize % once != 0) {
                    // Rounding up: 4 photos plus the add slot give 5, so 3 rows and 6 slots, and
                    // the sixth slot stays as inflated.
                    lineCount++;
                }
                // The three lists are filled two entries per row, so index j in each of them
                // refers to the same slot.
                List<ImageView> viewList = new ArrayList<>();
                List<View> likeViewList = new ArrayList<>();
                List<View> maskViewList = new ArrayList<>();
                DomesticLog.flow(TAG + "加载行数：" + lineCount);
                for (int i = 0; i < lineCount; i++) {
                    View view = View.inflate(activity, R.layout.bdxunyou_album_view, null);
                    ImageView albumOne = view.findViewById(R.id.albumOne);
                    ImageView albumTwo = view.findViewById(R.id.albumTwo);
                    //照片视图缓存集合
                    viewList.add(albumOne);
                    viewList.add(albumTwo);
                    //照片点赞视图缓存集合
                    View viewLikeOne = view.findViewById(R.id.like_album_one);
                    View viewLikeTwo = view.findViewById(R.id.like_album_two);
                    likeViewList.add(viewLikeOne);
                    likeViewList.add(viewLikeTwo);
                    View viewMaskOne = view.findViewById(R.id.albumMaskOne);
                    View viewMaskTwo = view.findViewById(R.id.albumMaskTwo);
                    maskViewList.add(viewMaskOne);
                    maskViewList.add(viewMaskTwo);
                    container.addView(view);
                }
                //图片视图数
                int viewSize = viewList.size();
                DomesticLog.flow(TAG + "照片数：" + photoSize + "_视图数：" + viewSize);
                //初始化视图信息
                for (int j = 0; j < photoSize; j++) {
                    // viewSize is twice the rounded-up row count, so it is never below photoSize,
                    // and this check only bounds the lookups.
                    if (j >= viewSize) {
                        break;
                    }
                    String photoUrl = photoList.get(j);
                    // Every slot, including 0, is later passed to clickPhoto, clickLikeView and
                    // deletePhoto together with listP, the list without the add entry; those
                    // methods subtract 1 themselves.
                    ImageView photoView = viewList.get(j);
                    View likeView = likeViewList.get(j);
                    View maskView = maskViewList.get(j);
                    if (j == 0) {
                        // Slot 0 shows a local drawable with an empty URL and hides its like badge
                        // and mask.
                        ImageLoader.loadCornersSized(photoView, "", ImageShape.ALL, 5, R.mipmap.bdxunyou_app_ic_video_verify);
                        likeView.setVisibility(View.GONE);
                        maskView.setVisibility(View.GONE);
                    } else {
                        maskView.setVisibility(View.VISIBLE);
                        ImageLoader.loadCorners(photoView, photoUrl, ImageShape.ALL, 5);
                        // Slot j shows photo j-1, so its like info is picList[j-1]; when picList
                        // is shorter, the like view keeps the visibility it was inflated with.
                        int sourceIndex = j - 1;
                        //显示单个相册点赞内容
                        if (picList.size() > sourceIndex) {
                            TLDCVideoImageLikeInfo imageLikeInfo = picList.get(sourceIndex);
                            if (imageLikeInfo != null) {
                                TextView tvLikeNum = likeView.findViewById(R.id.tv_like_count);
                                tvLikeNum.setText("" + imageLikeInfo.getLike());
                                likeView.setVisibility(View.VISIBLE);
                                likeView.setSelected(true);
                            } else {
                                likeView.setVisibility(View.GONE);
                            }
                        }
                    }
                    //点击照片
                    clickPhoto(activity, photoView, j, listP, picList);
                    //相册点赞
                    clickLikeView(activity, likeView, j, listP);
                    //点击删除
                    deletePhoto(activity, photoView, j, listP);
                }
            }
        });
    }
}
