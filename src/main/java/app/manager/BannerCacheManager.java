/*
 * Downloads an image from a URL on a new background thread and hands the decoded Bitmap to a
 * callback. loadBitmapAsync is the public entry point; downloadBitmap does the blocking HTTP fetch
 * and the decode.
 */
package app.manager;

import android.graphics.Bitmap;

import com.jaltavel.baselibrary.callback.CallbackBitmap;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.config2.DomesticLog;

public class BannerCacheManager {
    private static BannerCacheManager instance;

    public static BannerCacheManager getInstance() {
        if (instance == null) {
            synchronized (BannerCacheManager.class) {
                instance = new BannerCacheManager();
            }
        }
        return instance;
    }


    /**
     * The callback runs on the download thread, not the main thread, and only on success: a
     * non-200 response, an IOException or a null decode result ends the call without any callback.
     */
    private void downloadBitmap(String url,CallbackBitmap callbackBitmap) {

        InputStream inputStream = null;
        try {
            URL urlObj = new URL(url);
            URLConnection connection = urlObj.openConnection();
            // The cast expects an http or https URL, since only those yield an HttpURLConnection.
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            connection.connect();
            int responseCode = httpConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                DomesticLog.flow("BannerCacheManger_下载成功：" + url);
                inputStream = connection.getInputStream();
                Bitmap bitmap = BitmapDecoder.decodeStreamSafely(inputStream);
                if (bitmap != null) {
                    DomesticLog.flow("BannerCacheManger_下载成功：缓存");
                    if (callbackBitmap != null) {
                        DomesticLog.flow("BannerCacheManger_下载成功：回调");
                        callbackBitmap.onBack(bitmap);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Closed after the try, so the stream is released both after decoding and after an
        // IOException.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    //子线程加载
    public void loadBitmapAsync(String url, CallbackBitmap callbackBitmap) {
        // Each call starts its own thread, so parallel requests for the same URL each download it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadBitmap(url,callbackBitmap);
            }
        }).start();
    }

    private BannerCacheManager(){}
}
