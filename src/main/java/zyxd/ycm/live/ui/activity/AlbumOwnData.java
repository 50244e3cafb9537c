/*
 * Fetches the signed-in user's album from the server and delivers it to callers on the main
 * thread. requestPhotoInfo passes the raw TLDCPicOrVideoList object through. requestPhotoList
 * turns the response into full image URLs, stores them in the static photoList cache and hands
 * that cache to its callback. Both requests use the cached user id as requester and owner. On
 * failure they show the server message and invoke no callback; they also skip the callback when
 * the result is null or of another type.
 */
package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.TLDCPicOrVideoList;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackListString;

import java.util.ArrayList;
import java.util.List;

import app.config2.ActivityManager2;
import app.config2.DomesticLog;
import app.config2.ToastUtil;
import app.request.RequestCallbackAdapter;
import app.request.ApiCalls;

import zyxd.ycm.live.data.CacheData;

public class AlbumOwnData {

    /**
     * 相册地址
     */
    private static List<String> photoList;

    /**
     * 请求相册信息
     */
    public static void requestPhotoInfo(CallBackObj callback) {
        long userId = CacheData.INSTANCE.getMUserId();
        ApiCalls.getAlbumList(userId, userId, null, new RequestCallbackAdapter() {
            @Override
            public void onFail(String result, int errorCode, int requestCode) {
                super.onFail(result, errorCode, requestCode);
                ToastUtil.show(result);
            }

            @Override
            public void onSuccess(Object dataMy, String result, int errorCode, int requestCode) {
                super.onSuccess(dataMy, result, errorCode, requestCode);
                if (dataMy == null) {
                    return;
                }
                if (dataMy instanceof TLDCPicOrVideoList) {
                    // Posting to the main handler lets the callback touch views; the null check on
                    // the callback runs only when the posted task executes.
                    ActivityManager2.mainHandler.post(() -> {
                        if (callback != null) {
                            callback.onBack(dataMy);
                        }
                    });
                }
            }
        });
    }

    /**
     * 请求相册列表
     */
    public static void requestPhotoList(CallbackListString callback) {
        long userId = CacheData.INSTANCE.getMUserId();
        ApiCalls.getAlbumList(userId, userId, null, new RequestCallbackAdapter() {
            @Override
            public void onFail(String result, int errorCode, int requestCode) {
                super.onFail(result, errorCode, requestCode);
                ToastUtil.show(result);
            }

            @Override
            public void onSuccess(Object dataMy, String result, int errorCode, int requestCode) {
                super.onSuccess(dataMy, result, errorCode, requestCode);
                if (dataMy == null) {
                    return;
                }
                if (dataMy instanceof TLDCPicOrVideoList) {
                    List<String> listAll = new ArrayList<>();
                    //将之前的图片请空
                    List<String> photoListTemp = AlbumOwnData.getCachedPhotoList();
                    if (photoListTemp != null) {
                        // The existing cached list is emptied in place rather than replaced, so
                        // any caller holding it from getPhotoList sees it cleared and then
                        // refilled by this response.
                        photoListTemp.clear();
                    } else {
                        // The first response creates the cache, so getCachedPhotoList is non-null
                        // for the loop below.
                        AlbumOwnData.setPhotoList(new ArrayList<>());
                    }
                    //将所有的图片地址合集拼装起来
                    TLDCPicOrVideoList pori = (TLDCPicOrVideoList) dataMy;
                    // getC() entries are added first and getB() entries after them, and the cache
                    // keeps that order.
                    List<String> listTempC = pori.getC();
                    if (listTempC != null && listTempC.size() > 0) {
                        listAll.addAll(listTempC);
                    }
                    List<String> listTempD = pori.getB();
                    if (listTempD != null && listTempD.size() > 0) {
                        listAll.addAll(listTempD);
                    }
                    //拼装完整地址并赋值
                    if (listAll.size() > 0) {
                        //地址格式：前缀 + userId + "_" + 文件名
                        for (String rearUrl : listAll) {
                            // Same format as the grid code: getA() + userId + "_" + name, e.g.
                            // prefix P, user 7 and x.png give P7_x.png.
                            String photoUrl = pori.getA() + userId + "_" + rearUrl;
                            DomesticLog.flow("相册信息链接：" + photoUrl);
                            AlbumOwnData.getCachedPhotoList().add(photoUrl);
                        }
                    }
                    ActivityManager2.mainHandler.post(() -> {
                        if (callback != null) {
                            // The callback receives the shared cache itself, so a later request
                            // will clear and refill the list it holds.
                            callback.onCallback(AlbumOwnData.getCachedPhotoList());
                        }
                    });
                }
            }
        });
    }

    static List<String> getCachedPhotoList() {
        return photoList;
    }

    static void setPhotoList(List<String> photoList) {
        AlbumOwnData.photoList = photoList;
    }

    /**
     * Returns the same static list as getCachedPhotoList; it is null until the first successful
     * requestPhotoList.
     */
    public static List<String> getPhotoList() {
        return photoList;
    }
}
