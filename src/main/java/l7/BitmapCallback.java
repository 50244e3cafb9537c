package l7;

import android.graphics.Bitmap;

/** Receives a bitmap loaded from a url. */
public abstract class BitmapCallback {
    public abstract void onSuccess(Bitmap bitmap);
}
