/*
 * An interface of album actions for one's own photo page with no behaviour of its own. Each method
 * receives the Activity it works in. The per-photo methods also receive the tapped view, its
 * position and the photos as a list of strings.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import com.jaltavel.baselibrary.bean.TLDCVideoImageLikeInfo;
import java.util.List;

/**
 * Own album page operations (AlbumOwnManager).
 */
public interface AlbumOwnImpl {
    void uploadToAliYun(Activity activity, List<String> list);

    void uploadToAppServer(Activity activity, List<String> list);

    void addPhoto(Activity activity);

    void clickLikeView(Activity activity, View likeView, int position, List<String> photoList);

    /**
     * This is the only method that also receives the like records, as a second list beside the
     * photo strings.
     */
    void clickPhoto(Activity activity, ImageView photoView, int position, List<String> photoList, List<TLDCVideoImageLikeInfo> picList);

    void deletePhoto(Activity activity, ImageView photoView, int position, List<String> photoList);

    void updatePhoto(Activity activity);
}

