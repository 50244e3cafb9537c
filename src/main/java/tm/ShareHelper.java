/*
 * Sends an image or a web link to WeChat through WxApiManager. shareImage and shareUrl each check
 * the activity and WeChat in wxReady, then build a WXMediaMessage and finish it on a new thread,
 * either by decoding the base64 image or by loading the link's thumbnail with Glide. Both hand the
 * message to send, which wraps it in a request whose scene comes from type. shareImageBase64 and
 * shareLink only forward to them.
 */
package tm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bdxunyou.yikuo.R;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import app.config2.BitmapUtils;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ToastUtil;
import app.jallalix.WxApiManager;

/**
 * WeChat share of the web pages' bridge: an image (base64) or a link. type "1" sends to the
 * timeline, anything else to a chat.
 */
public class ShareHelper {

    /**
     * Only the exact string "1" picks the timeline; null, "0" or "2" all pick a chat.
     */
    static int scene(String type) {
        return "1".equals(type) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    /**
     * A null activity fails silently; only a missing WeChat shows the install toast.
     */
    private static boolean wxReady(Activity activity) {
        if (activity == null) return false;
        if (!WxApiManager.isWxInstalled(activity)) {
            ToastUtil.show(CommonUtil.getString(R.string.plase_install_wx));
            return false;
        }
        return true;
    }

    public static void shareImage(Activity activity, String type, String base64) {
        // An empty base64 returns before wxReady runs, so no toast appears.
        if (TextUtils.isEmpty(base64) || !wxReady(activity)) return;
        // Decoding and scaling run off the main thread, and send is called from this worker
        // thread.
        new Thread(() -> {
            Bitmap bitmap = BitmapUtils.base64ToBitmap(base64);
            if (bitmap == null) {
                DomesticLog.flow("shareImage--bitmap为空");
                return;
            }
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = new WXImageObject(bitmap);
            // Both sides are set to 100, so an 800x400 image becomes a stretched 100x100
            // thumbnail.
            msg.thumbData = BitmapUtils.bitmapToByteArray(Bitmap.createScaledBitmap(bitmap, 100, 100, true));
            send(activity, msg, type);
        }).start();
    }

    public static void shareImageBase64(Activity activity, String type, String base64) {
        shareImage(activity, type, base64);
    }

    /** Shares url with title and description; the thumbnail is loaded from thumbUrl first. */
    public static void shareUrl(Activity activity, String url, String type, String title, String description,
                                String thumbUrl, long userId, String nick) {
        // An empty url returns before the install check, with no toast.
        if (TextUtils.isEmpty(url) || !wxReady(activity)) return;
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = description;
        DomesticLog.flow("分享地址= " + url + " 分享人= " + userId + " " + nick);
        new Thread(() -> {
            try {
                if (!TextUtils.isEmpty(thumbUrl)) {
                    // get() blocks until Glide delivers the 100x100 bitmap, which is why this runs
                    // on its own thread.
                    Bitmap thumb = Glide.with(activity).asBitmap().load(thumbUrl).submit(100, 100).get();
                    msg.thumbData = BitmapUtils.bitmapToByteArray(thumb);
                }
            } catch (Exception e) {
                DomesticLog.flow("分享缩略图加载失败--" + e.getMessage());
            }
            // Reached even when the thumbnail failed, so the link goes out without thumbData.
            send(activity, msg, type);
        }).start();
    }

    public static void shareLink(Activity activity, String url, String type, String title, String description,
                                 String thumbUrl, long userId, String nick) {
        shareUrl(activity, url, type, title, description, thumbUrl, userId, nick);
    }

    private static void send(Activity activity, WXMediaMessage msg, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, marks the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene(type);
        WxApiManager.sendRequest(activity, req);
    }
}
