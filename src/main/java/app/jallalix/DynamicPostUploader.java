/*
 * Publishes a post after turning each entry of a path list into a storage key. startPublish resets
 * the shared state, then uploadNextImage walks the list one entry at a time through imageIndex.
 * Empty entries are skipped, and network URLs are reused through extractKey without an upload.
 * Local files are compressed, uploaded and recorded with appendKey, and a failed compression or
 * upload simply leaves that image out. Once the index passes the end, submitDynamic sends the
 * ";"-joined keys with ApiCalls.publishDynamic and reports the outcome to the stored callback. The
 * remaining public methods read and rewrite the isChose flags of TLDCSendRemind lists.
 */
package app.jallalix;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.jaltavel.baselibrary.bean.TLDCSendRemind;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import upload.UploadCallback;

import app.config2.AppConfig2;
import app.config2.CommonUtil;
import app.config2.ActivityManager2;
import app.config2.DomesticLog;

import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.UploadUtils;
import zyxd.ycm.live.data.CacheData;

public class DynamicPostUploader {
    /**
     * Keys collected for the current publish, joined with ";". startPublish resets it to an empty
     * string, and submitDynamic sends it as a single value.
     */
    private String imageKeys;
    private CallbackIntString callback;
    /**
     * Position of the entry being handled in the path list. It starts at -1 so that the first
     * uploadNextImage step lands on index 0.
     */
    private int imageIndex = -1;

    /**
     * An empty current value means no key has been stored yet, so the first key is stored bare and
     * later ones get a ";" in front; keys a then b give "a;b".
     */
    private void appendKey(String str) {
        if (TextUtils.isEmpty(imageKeys)) {
            imageKeys = str;
        } else {
            imageKeys += ";" + str;
        }
    }

    // Turns an already uploaded image URL back into its storage key
    private String extractKey(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // When the cached storage path is a prefix of the URL, the key is whatever follows that
        // prefix and a slash, with any query dropped. For prefix P and URL P/x/y.png?t=1 the key
        // is x/y.png.
        String fullPrefix = CacheData.INSTANCE.getMOssPath();
        if (!TextUtils.isEmpty(fullPrefix)) {
            String prefixWithSlash = fullPrefix;
            if (!prefixWithSlash.endsWith("/")) {
                prefixWithSlash = prefixWithSlash + "/";
            }
            if (str.startsWith(prefixWithSlash)) {
                String key = str.substring(prefixWithSlash.length());
                int queryIndex = key.indexOf('?');
                if (queryIndex >= 0) {
                    key = key.substring(0, queryIndex);
                }
                return key;
            }
        }
        // Otherwise the URL path is used without its leading slash. A string that URI.create
        // rejects, or one with an empty path, falls through to null.
        try {
            URI uri = URI.create(str);
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                if (path.startsWith("/")) {
                    path = path.substring(1);
                }
                int queryIndex = path.indexOf('?');
                if (queryIndex >= 0) {
                    path = path.substring(0, queryIndex);
                }
                return path;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Publishes only if at least one key was collected; with none, the callback gets code 0 and an
     * empty message and no request is sent. The other post values pass through unchanged, and null
     * goes in the fourth argument.
     */
    private void submitDynamic(String str, List<Long> list, int i, String str2, int i2, List<Long> list2) {
        if (TextUtils.isEmpty(imageKeys)) {
            if (callback != null) {
                callback.onCallback(0, "");
            }
            return;
        }
        ApiCalls.publishDynamic(CommonUtil.getUserId(), str, imageKeys, null, list, i, str2, i2, list2, new RequestCallbackAdapter() {
            @Override
            public void onFail(String str, int i, int i2) {
                super.onFail(str, i, i2);
                // On failure the caller gets the request's first int and its message; on success
                // it gets 200 and an empty message.
                if (callback != null) {
                    callback.onCallback(i, str);
                }
            }

            @Override
            public void onSuccess(Object obj, String str, int i, int i2) {
                super.onSuccess(obj, str, i, i2);
                if (callback != null) {
                    callback.onCallback(200, "");
                }
            }
        });
    }

    /**
     * Uploads one compressed file and continues the walk whether the upload succeeds or fails. A
     * failed image is therefore missing from the post rather than stopping it.
     */
    private void uploadImage(Activity activity, List<String> list, String str, String str2, List<Long> list2, int i, String str3, int i2, List<Long> list3) {
        // The name is fixed once, so the logged name and the recorded key refer to the same file.
        String fileName = System.currentTimeMillis() + ".png";
        UploadCallback uploadCallback = new UploadCallback() {
            @Override
            public void uploadFail(String error) {
                DomesticLog.flow("上传动态图片 上传阿里云失败：" + fileName);
                uploadNextImage(activity, list, str2, list2, i, str3, i2, list3);
            }

            @Override
            public void uploadProgress(long j, long j2) {
            }

            @Override
            public void uploadSuccess(String result, int code) {
                DomesticLog.flow("上传动态图片 上传阿里云成功：" + fileName);
                // The recorded key is the upload folder, then the user id, an underscore and the
                // file name.
                String key = "client/dynamic/img/" + CommonUtil.getUserId() + "_";
                appendKey(key + fileName);
                uploadNextImage(activity, list, str2, list2, i, str3, i2, list3);
            }
        };
        UploadUtils.INSTANCE.upload("client/dynamic/img/", fileName, str, 1, uploadCallback, activity, CommonUtil.getUserId());
    }

    /**
     * Advances the shared index and handles one entry. Past the end it submits the post. Every
     * other branch ends in another call to this method, either directly or from an asynchronous
     * compression or upload callback, so entries are processed strictly one after another.
     */
    private void uploadNextImage(Activity activity, List<String> list, String str, List<Long> list2, int i, String str2, int i2, List<Long> list3) {
        imageIndex++;
        if (imageIndex >= list.size()) {
            submitDynamic(str, list2, i, str2, i2, list3);
            return;
        }
        String path = list.get(imageIndex);
        if (TextUtils.isEmpty(path)) {
            uploadNextImage(activity, list, str, list2, i, str2, i2, list3);
        } else if (URLUtil.isNetworkUrl(path)) {
            String key = extractKey(path);
            if (!TextUtils.isEmpty(key)) {
                appendKey(key);
            } else {
                DomesticLog.flow("上传动态图片 跳过网络图但未能解析key：" + path);
            }
            uploadNextImage(activity, list, str, list2, i, str2, i2, list3);
        } else {
            AppUtil.compressImage(activity, path, file -> onImageCompressed(activity, list, str, file, list2, i, str2, i2, list3));
        }
    }

    /**
     * A null file or an empty path counts as a failed compression, and the image is skipped.
     */
    private void onImageCompressed(Activity activity, List list, String str, File file, List list2, int i, String str2, int i2, List list3) {
        if (file == null) {
            DomesticLog.flow("上传动态图片 压缩失败：file null");
            uploadNextImage(activity, list, str, list2, i, str2, i2, list3);
            return;
        }
        String path = file.getAbsolutePath();
        if (!TextUtils.isEmpty(path)) {
            uploadImage(activity, list, path, str, list2, i, str2, i2, list3);
        } else {
            DomesticLog.flow("上传动态图片 压缩失败 path null");
            uploadNextImage(activity, list, str, list2, i, str2, i2, list3);
        }
    }

    /**
     * Collects getA() of every item whose isChose() is true, in list order. A null or empty list
     * gives an empty result.
     */
    public ArrayList<Long> getSelectedIds(List<TLDCSendRemind> list) {
        ArrayList<Long> ids = new ArrayList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (((TLDCSendRemind) list.get(i)).isChose()) {
                    ids.add(((TLDCSendRemind) list.get(i)).getA());
                }
            }
        }
        return ids;
    }

    /**
     * Applies the same filter as getSelectedIds but returns the item objects themselves.
     */
    public List<TLDCSendRemind> getSelectedUsers(List<TLDCSendRemind> list) {
        DomesticLog.info("传进来的用户列表= " + list);
        List<TLDCSendRemind> users = new ArrayList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (((TLDCSendRemind) list.get(i)).isChose()) {
                    users.add(list.get(i));
                }
            }
        }
        return users;
    }

    /**
     * Rewrites isChose on the given items in place. Each item is cleared, then set again if its
     * getA() equals any id in list2, so items 5, 7 and 9 with ids [7] leave only 7 chosen. Both
     * lists must be non-null, because their sizes are logged first. An empty item list returns a
     * new empty list; otherwise the same list object comes back.
     */
    public List<TLDCSendRemind> markSelected(List<TLDCSendRemind> list, List<Long> list2) {
        DomesticLog.info("传进来的--用户列表= " + list.size());
        DomesticLog.info("传进来的--选中列表= " + list2.size() + "__" + list2);
        ArrayList<TLDCSendRemind> users = new ArrayList();
        if (list.size() <= 0) {
            return users;
        }
        if (list2.size() <= 0) {
            for (int i = 0; i < list.size(); i++) {
                ((TLDCSendRemind) list.get(i)).setChose(false);
            }
            return list;
        }
        for (int i = 0; i < list.size(); i++) {
            ((TLDCSendRemind) list.get(i)).setChose(false);
            for (int j = 0; j < list2.size(); j++) {
                if (((TLDCSendRemind) list.get(i)).getA() == ((Long) list2.get(j)).longValue()) {
                    ((TLDCSendRemind) list.get(i)).setChose(true);
                }
            }
        }
        DomesticLog.info("传进来的--最终列表值= " + list.size());
        return list;
    }

    /**
     * Resets the per-publish state and stores the callback before the walk starts, so one instance
     * cannot run two publishes at once. The walk begins in the activity that
     * ActivityManager2.navigateBackWhenReady passes to its callback.
     */
    public void startPublish(List<String> list, String str, List<Long> list2, int i, String str2, int i2, List<Long> list3, CallbackIntString callbackIntString) {
        imageIndex = -1;
        imageKeys = "";
        callback = callbackIntString;
        ActivityManager2.navigateBackWhenReady(activity -> uploadNextImage(activity, list, str, list2, i, str2, i2, list3));
    }

    /**
     * These static bridges give other code in this package access to the private callback, walk
     * step and key appender.
     */
    static CallbackIntString getCallback(DynamicPostUploader uploader) {
        return uploader.callback;
    }

    static void uploadNextImageFor(DynamicPostUploader uploader, Activity activity, List list, String str, List list2, int i, String str2, int i2, List list3) {
        uploader.uploadNextImage(activity, list, str, list2, i, str2, i2, list3);
    }

    static void appendKeyFor(DynamicPostUploader uploader, String str) {
        uploader.appendKey(str);
    }
}
