package app.config2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * Where a tap about a profile leads: the complaint page for a user (the "more" icon of a dynamic, a long press
 * in a photo preview), and the size a picture takes in a row. Holds the profile the home page rendered last.
 */
public final class ProfileNavigator {
    /** Avatar and id of the profile the home page rendered last. */
    public static String avatarUrl = "";
    public static long userId;
    /** Mime type of the profile video; a long press on it reports it as a video (type 8). */
    public static String mediaType = "video/mp4";
    /** Address of the complaint page, refreshed from the app config as each page opens. */
    public static String targetPage = "";

    private static final String COMPLAINT_PAGE = "zyxd.ycm.live.web.ComplaintActivityWebView";
    private static WeakReference<Activity> currentPage = new WeakReference<>(null);

    private ProfileNavigator() {
    }

    public static void onPageCreate(Activity page) {
        currentPage = new WeakReference<>(page);
        targetPage = AppConfig2.INSTANCE.getReportUrl();
    }

    /** Width and height of a width x height picture scaled to fit a box of maxSide pixels. */
    public static int[] calcSize(int width, int height, int maxSide) {
        if (width <= 0 || height <= 0) return new int[]{maxSide, maxSide};
        if (width >= height) return new int[]{maxSide, Math.round((float) height * maxSide / width)};
        return new int[]{Math.round((float) width * maxSide / height), maxSide};
    }

    /** The complaint page about the profile rendered last, from the page of the given type. */
    public static void openPage(Activity activity, String page, int type) {
        open(activity, page, userId, type, null);
    }

    /** The complaint page about this user; title may be null. */
    public static void openUserPage(Activity activity, long uid, int type, String title) {
        open(activity, targetPage, uid, type, title);
    }

    private static void open(Activity activity, String page, long uid, int type, String title) {
        Activity host = activity != null ? activity : currentPage.get();
        if (host == null || uid <= 0) return;
        String url = TextUtils.isEmpty(page) ? AppConfig2.INSTANCE.getReportUrl() : page;
        if (TextUtils.isEmpty(url)) return;
        url += (url.contains("?") ? "&" : "?") + "beReportUid=" + uid;
        Intent intent = new Intent().setClassName(host.getPackageName(), COMPLAINT_PAGE);
        intent.putExtra("myWebUrl", url);
        intent.putExtra("myWebTitle", TextUtils.isEmpty(title) ? "举报" : title);
        intent.putExtra("goType", type);
        host.startActivity(intent);
    }
}
