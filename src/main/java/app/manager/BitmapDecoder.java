/*
 * Decodes images with BitmapFactory while limiting their size in memory. decodeSampledBitmap
 * buffers a stream, reads only its bounds, then picks a power-of-two sample size against half the
 * screen with calculateInSampleSize before decoding the pixels. decodeStreamSafely returns null
 * instead of throwing, and getOnlineImageOptions fetches a URL just to learn an image's
 * dimensions.
 */
package app.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.config2.AppContextStore;
import app.config2.CommonUtil;
import app.config2.DomesticLog;

public class BitmapDecoder {
    /**
     * Doubles the sample size while both halved dimensions, divided by it, still reach the
     * request, so the decoded image is never smaller than requested. Example: 4000x3000 against
     * 540x1200 gives halves of 2000 and 1500; at 1 both pass and the size becomes 2, and at 2 the
     * height 750 is below 1200, so 2 is returned. Images within the request get 1.
     */
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 图片原始高宽
        final int height = options.outHeight;
        final int width = options.outWidth;
        DomesticLog.flow("calculateInSampleSize: out width and height is " + width + " height " + height);

        // 默认缩放比例
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight &&
                    (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        DomesticLog.flow("calculateInSampleSize: inSampleWidth is " + inSampleSize);
        return inSampleSize;
    }

    public static Bitmap decodeStreamSafely(InputStream inputStream) {
        Bitmap bitmap = null;
        try {
            bitmap = decodeSampledBitmap(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeSampledBitmap(InputStream inputStream) throws Exception {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bytes are held in memory so the same data can be decoded twice; readAllBytes closes
        // the stream.
        byte[] data = readAllBytes(inputStream);
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // 计算 inSampleSize
        int viewWidth = CommonUtil.getScreenWidth(AppContextStore.Companion.getContext());
        int viewHeight = CommonUtil.getScreenHeight(AppContextStore.Companion.getContext());
        int requestWidth = viewWidth / 2;
        int requestHeight = viewHeight / 2;
        options.inSampleSize = calculateInSampleSize(options, requestWidth, requestHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static BitmapFactory.Options getOnlineImageOptions(String img_url) {

        DomesticLog.print("获取在线图片长宽--链接= " + img_url);
        if (TextUtils.isEmpty(img_url)) {
            return null;
        }
        BitmapFactory.Options option = new BitmapFactory.Options();
        try {
            option.inJustDecodeBounds = true;
            // Opens a network connection and blocks until the header is read; only the size fields
            // are filled, and no pixels are decoded.
            try (InputStream in = (InputStream) new URL(img_url).getContent()) {
                BitmapFactory.decodeStream(in, null, option);
            }
            return option;
        } catch (IOException e) {
            e.printStackTrace();

            DomesticLog.print("获取在线图片长宽异常= " + e.getMessage());
            return null;
        }
    }

    /**
     * Copies in 1024-byte chunks until the end of the stream, then closes both streams, so the
     * caller's stream cannot be reused.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, length);
        }
        bos.close();
        inputStream.close();
        return bos.toByteArray();

    }
}
