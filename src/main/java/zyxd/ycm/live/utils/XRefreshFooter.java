package zyxd.ycm.live.utils;

import android.content.Context;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/** Load-more footer of the dynamic lists; setNoMore(true) shows that the last page is loaded. */
public class XRefreshFooter extends ClassicsFooter {

    public XRefreshFooter(Context context) {
        super(context);
    }

    public void setNoMore(boolean noMore) {
        setNoMoreData(noMore);
    }
}
