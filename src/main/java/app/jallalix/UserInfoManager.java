package app.jallalix;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCEditUserDetailInfo;
import com.jaltavel.baselibrary.bean.TLDCModifyUserInfo;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;
import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackInt;

import java.util.List;

import app.config2.ImageLoader;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.AlbumOwnData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The rows of the own-profile edit page (EditMyInfoActivity): avatar, nickname, signature, cover,
 * tags, voice and album, filled from the loaded profile, and the avatar saved back to it.
 * dirty tells whether the page holds a change the server has not taken yet.
 */
public class UserInfoManager {

    private static final UserInfoManager instance = new UserInfoManager();
    public boolean dirty;
    private TLDCEditUserDetailInfo detail;

    public static UserInfoManager getInstance() {
        return instance;
    }

    private UserInfoManager() {
    }

    /** Back on the page every change has gone through its own save. */
    public void refreshState() {
        dirty = false;
    }

    /** status 1 once the own album is loaded. */
    public void loadAlbum(Activity activity, CallbackInt callback) {
        AlbumOwnData.requestPhotoList(list -> {
            if (callback != null) callback.onBack(1);
        });
    }

    public List<String> getAlbumList() {
        return AlbumOwnData.getPhotoList();
    }

    /** Up to four album pictures in the album row. */
    public void showAlbum(Activity activity, List<String> albumList) {
        LinearLayout container = activity.findViewById(R.id.editUserAlbumContainer);
        container.removeAllViews();
        int side = (int) (activity.getResources().getDisplayMetrics().density * 60);
        for (int i = 0; i < albumList.size() && i < 4; i++) {
            ImageView iv = new ImageView(activity);
            iv.setLayoutParams(new LinearLayout.LayoutParams(side, side));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadUrl(iv, AppUtil.getUrlPath(activity, albumList.get(i)));
            container.addView(iv);
        }
    }

    /** Saves value as the own avatar; done runs once the server took it. */
    public void saveIcon(Activity activity, String key, String value, int index, Callback done) {
        dirty = true;
        TLDCModifyUserInfo request = new TLDCModifyUserInfo(CacheData.INSTANCE.getMUserId(), null, value);
        ApiCalls.modifyUserInfo2(activity, request, new RequestCallbackAdapter() {
            @Override
            public void onSuccess(Object data, String msg, int code, int extra) {
                super.onSuccess(data, msg, code, extra);
                dirty = false;
                if (done != null) done.callback();
            }
        });
    }

    public void showAvatar(Activity activity, String url) {
        ImageLoader.loadUrl(activity.findViewById(R.id.editIcon), AppUtil.getUrlPath(activity, url));
    }

    public void bindPersona(Activity activity, TLDCPersonaRespond respond, TLDCEditUserDetailInfo editInfo) {
        ((TextView) activity.findViewById(R.id.editNickName)).setText(respond.getA());
    }

    public void bindProfile(Activity activity, TLDCPersonaRespond respond, TLDCEditUserDetailInfo editInfo) {
        ((TextView) activity.findViewById(R.id.editSign)).setText(respond.getT1());
    }

    public void bindBeauty(Activity activity, TLDCPersonaRespond respond) {
        ImageLoader.loadUrl(activity.findViewById(R.id.editCover), AppUtil.getUrlPath(activity, respond.getUserCoverIcon()));
    }

    /** The number of tags chosen in both groups. */
    public void bindEditInfo(Activity activity, TLDCEditUserDetailInfo editInfo) {
        int count = editInfo == null ? 0 : editInfo.getG().size() + editInfo.getF().size();
        ((TextView) activity.findViewById(R.id.editTags)).setText(count + "个标签");
    }

    public void bindUserDetail(TLDCEditUserDetailInfo editInfo) {
        detail = editInfo;
    }

    public void bindIntroduce(Activity activity, TLDCPersonaRespond respond) {
        VoicePlayerManager.getInstance().bindVoice(activity.findViewById(R.id.editVoiceLength), respond.getVoiceTime(),
                activity.findViewById(R.id.editVoidPlay));
    }

    public void clear() {
        dirty = false;
        detail = null;
    }
}
