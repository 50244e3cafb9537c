package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond;

import java.util.List;

import app.callback.BackCallback;
import app.config2.ImageLoader;

/**
 * Pages of the cover banner on a persona page: the video cover first when there is one, then the
 * avatar and album pictures, each shown as its picture.
 */
public class PersonaBannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PersonaBannerAdapter(int layoutResId, List<String> data, boolean isVideo, int sex,
                                BackCallback handler, TLDCPersonaRespond respond) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        ImageView image = holder.getView(R.id.personaBannerImg);
        ImageLoader.loadUrl(image, url);
    }
}
