/*
 * For each picked Uri, reads the image bounds, decodes it at a power-of-two sample size, scales it
 * so the longer side is at most 1280 px and writes a JPEG into the cache folder. It then reports
 * the Uri string and the output path to the callback, or null if any step fails. The static
 * compress method runs the same loop on one file and captures the path through that callback.
 */
package app.config2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Compresses picked images before they are returned: at most 1280 px on the longer side, JPEG at
 * quality 80, into the cache folder. An image that cannot be read keeps its original (null result).
 */
public class ImageCompressor implements CompressFileEngine {
    private static final int MAX_SIDE = 1280;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            String out = null;
            try {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                // This first pass decodes only the bounds, without pixels, so the sample size is
                // known before a full bitmap is allocated.
                try (InputStream in = context.getContentResolver().openInputStream(uri)) { BitmapFactory.decodeStream(in, null, o); }
                // The loop doubles the sample while halving again would still leave at least 1280
                // px. For example, a 5000 px side gives 2500 at sample 2, and 1250 at 4 is too
                // small, so it stops at 2. Unreadable bounds give -1, which keeps the sample at 1.
                int sample = 1;
                while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
                // Fresh Options turn inJustDecodeBounds off, so this second pass returns pixels.
                o = new BitmapFactory.Options();
                o.inSampleSize = sample;
                Bitmap bitmap;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) { bitmap = BitmapFactory.decodeStream(in, null, o); }
                if (bitmap != null) {
                    int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
                    // For example, a 2500x1875 image gives scale 0.512, which makes it 1280x960.
                    if (longer > MAX_SIDE) {
                        float scale = (float) MAX_SIDE / longer;
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                        // createScaledBitmap can return the same object, and recycling it then
                        // would destroy the result.
                        if (scaled != bitmap) bitmap.recycle();
                        bitmap = scaled;
                    }
                    // nanoTime makes the file name differ between calls.
                    File file = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
                    try (FileOutputStream os = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os); }
                    bitmap.recycle();
                    out = file.getAbsolutePath();
                }
            } catch (Exception ignored) {
            }
            // This runs once per Uri, even on failure, with a null path.
            if (call != null) call.onCallback(uri.toString(), out);
        }
    }

    /** Compresses one image file by the same rules; null when it cannot be read. */
    public static File compress(Context context, File src) {
        File[] out = new File[1];
        new ImageCompressor().onStartCompress(context, new ArrayList<>(Collections.singletonList(Uri.fromFile(src))),
                (key, path) -> out[0] = path == null ? null : new File(path));
        return out[0];
    }
}
