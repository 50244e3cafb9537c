/*
 * Loads images from a content or file Uri at a reduced size and corrects their EXIF orientation.
 * decodeUri reads the image bounds first and picks a sample size against a 480x800 box. The box is
 * swapped to 800x480 when readRotation reports 90 or 270 degrees. It then decodes again from a
 * fresh stream and hands the result to rotate, which recycles its input whenever it produces a new
 * bitmap. decodePath wraps a file path in a Uri and follows the same path, while compressToLimit
 * re-encodes a bitmap as JPEG at falling quality until the bytes fit and decodes those bytes back.
 */
package app.config2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils2 {

    /**
     * 将bitmap压缩至100k左右
     */
    public static Bitmap compressToLimit(Bitmap bmp) {
        // The loop stops once the integer kilobyte count is 100 or less, i.e. below 103424 bytes.
        // The qualities tried are 100, then 100 again on the first pass, then 90, 80 and so on,
        // each pass writing a fresh encoding after reset(). Example: a 150 KB first encoding
        // enters the loop, re-encodes at 100, then at 90, and stops at the first quality whose
        // output fits.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();// 重置
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // The returned bitmap is a new decode of the compressed bytes; the input bitmap itself is
        // not changed.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * Maps the EXIF orientation tag of the file at BitmapUtils.getPath(uri) to degrees. Normal,
     * undefined, mirrored or any other value gives 0, and an IOException while reading the tag
     * also gives 0.
     */
    public static int readRotation(Uri uri) {

        try {
            ExifInterface exifInterface = new ExifInterface(BitmapUtils.getPath(uri));
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_UNDEFINED:
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 根据Uri读取并缩放图片
     */
    public static Bitmap decodeUri(Uri uri) {

        Bitmap bitmap = null;
        try {

            // 打开图片
            InputStream in1 = AppContextStore.Companion.getContext().getContentResolver().openInputStream(uri);

            // 设置图片参数
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This decode only fills outWidth and outHeight without allocating pixels, but it
            // consumes the stream, so the stream must be reopened for the real decode below.
            options.inJustDecodeBounds = true;
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            BitmapFactory.decodeStream(in1, null, options);
            in1.close();
            int inWidth = options.outWidth;
            int inHeight = options.outHeight;

            // 判断图片参数
            if (inWidth == -1 || inHeight == -1) {
                return null;
            }

            int rotation = readRotation(uri);
            float reWidth;
            float reHeight;
            // For sideways images the box is swapped so the limit applies to the stored pixels
            // before rotation; e.g. a stored 4000x3000 image with rotation 90 gives 4000 / 800 =
            // 5, which BitmapFactory uses as 4.
            if (rotation == 90 || rotation == 270) {


                reWidth = 800;
                reHeight = 480;
            } else {

                reWidth = 480;
                reHeight = 800;
            }

            // 缩放图片
            int targetWidth = 1;
            // The sample size is the longer side divided by the matching box side, truncated: an
            // unrotated 4000x3000 image gives 4000 / 480 = 8. Images already
            // inside the box keep 1; square images use the width. BitmapFactory rounds the value
            // down to a power of two.
            if (inWidth >= inHeight && inWidth > reWidth)
                targetWidth = (int) (inWidth / reWidth);
            else if (inWidth < inHeight && inHeight > reHeight)
                targetWidth = (int) (inHeight / reHeight);

            if (targetWidth <= 0) {
                targetWidth = 1;
            }

            // A fresh Options object is needed because the old one still has inJustDecodeBounds
            // set and would decode no pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = targetWidth;
            options.inDither = true;
            // 设置位图每个像素占用的位数
            /*
             * 当前未ALPHA_8
             *
             * Bitmap.Config.ALPHA_8 8bit alpha
             * Bitmap.Config.ARGB_4444 两个字节（弃用）
             * Bitmap.Config.ARGB_8888 ARGB四个通道各8bit
             */
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            in1 = AppContextStore.Companion.getContext().getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in1, null, options);
            in1.close();

            compressToLimit(bitmap);
            // rotate recycles the decoded bitmap whenever it returns a different one, so only the
            // returned value may be used afterwards.
            bitmap = rotate(bitmap, rotation);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Any exception above leaves bitmap at its value so far, which is null when the failure
        // came before the second decode.
        return bitmap;
    }


    /**
     * 根据路径读取图片
     */
    public static Bitmap decodePath(String path) {
        // A null or empty path returns null without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        return decodeUri(Uri.fromFile(file));
    }

    /**
     * 旋转图片
     *
     * @param bitmap  原始图
     * @param degrees 需要旋转的角度
     * @return 旋转后的图
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {

        // createBitmap with this matrix and filtering produces the rotated copy; if it runs out of
        // memory, the input is returned unrotated. The input is recycled only when a different
        // bitmap comes back, so callers must drop their own reference to it.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        Bitmap newBitmap = null;
        try {
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError ignored) {
        }

        if (newBitmap == null) {
            newBitmap = bitmap;
        }
        if (bitmap != newBitmap) {
            bitmap.recycle();
        }
        return newBitmap;
    }
}
