/*
 * Listener with one method that receives a Bitmap.
 */
package com.jaltavel.baselibrary.callback;

import android.graphics.Bitmap;

public interface CallbackBitmap {
    void onBack(Bitmap bitmap);
}
