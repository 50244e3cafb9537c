package app.config2;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/** Bitmap conversions and file helpers. */
public class BitmapUtils {
    /** Decodes base64 image data (a "data:...;base64," prefix is skipped); null when it is not an image. */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) return null;
        int comma = base64.indexOf("base64,");
        if (comma >= 0) base64 = base64.substring(comma + 7);
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static boolean deleteFile(String path) {
        File f = path == null ? null : new File(path);
        return f != null && f.isFile() && f.delete();
    }

    /** Size of the file in unit 1 = B, 2 = KB, 3 = MB, 4 = GB; 0 when it does not exist. */
    public static double getFileSize(String path, int unit) {
        File f = path == null ? null : new File(path);
        if (f == null || !f.exists()) return 0;
        double size = f.length();
        for (int i = 1; i < unit && i < 4; i++) size /= 1024;
        return size;
    }

    /** The file path of a content or file uri; null when the provider gives none. */
    public static String getPath(Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor c = ActivityManager2.getApplication().getContentResolver().query(uri, projection, null, null, null)) {
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (Exception ignored) {
        }
        return null;
    }
}
