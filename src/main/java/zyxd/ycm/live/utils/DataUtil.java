package zyxd.ycm.live.utils;

import android.content.Context;
import android.text.TextUtils;

import app.config2.PrefStore;

import java.util.ArrayList;
import java.util.List;

import zyxd.ycm.live.data.CacheData;

/** Caches of the logged-in user's profile values, the OSS source domain and conversation @-message seqs. */
public class DataUtil {
    public static void cacheUserId(Context context, long userId) {
        CacheData.INSTANCE.setMUserId(userId);
    }

    public static void cacheIcon(Context context, String url) {
        CacheData.INSTANCE.setMAvatar(url == null ? "" : url);
    }

    public static void cacheNickName(Context context, String nick) {
        CacheData.INSTANCE.setMNick(nick == null ? "" : nick);
    }

    /** The OSS domain that uploaded paths are relative to, ending with "/". */
    public static String getSourceDomain(Context context) {
        String domain = CacheData.INSTANCE.getMOssPath();
        return domain.isEmpty() || domain.endsWith("/") ? domain : domain + "/";
    }

    /** The full address of an uploaded path. */
    public static String getPicPath(Context context, String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) return path;
        return getSourceDomain(context) + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** Message sequences of the conversation's unread @-mentions, stored under key (a mutable copy). */
    public static List<Long> getConversationAtSeqs(String key) {
        List<Long> seqs = new ArrayList<>();
        for (String s : PrefStore.getString(key).split(",")) {
            if (!s.isEmpty()) {
                try { seqs.add(Long.parseLong(s)); } catch (NumberFormatException ignored) { }
            }
        }
        return seqs;
    }

    public static void saveConversationAtSeqs(String key, List<Long> seqs) {
        PrefStore.putString(key, seqs == null ? "" : TextUtils.join(",", seqs));
    }

    /** Recommendations are shown again to the next user. */
    public static void setCloseRecommendState() {
        PrefStore.remove("key_close_recommend");
    }
}
