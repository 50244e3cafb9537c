/*
 * Glide bitmap transformation that center-crops to the requested size and rounds a chosen set of
 * corners. The constructor turns an ImageShape into four per-corner flags and converts the radius
 * from dp to pixels. transform crops through TransformationUtils.centerCrop, and drawRounded
 * paints the result into a pooled ARGB_8888 bitmap of the same size.
 */
package app.config2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Radius in pixels, set once by the constructor and used both for the rounding and for the
     * square corner patches.
     */
    private float radius = 0f;
    private boolean roundTopLeft = false;
    private boolean roundTopRight = false;
    private boolean roundBottomLeft = false;
    private boolean roundBottomRight = false;

    public RoundedCornersTransformation(ImageShape cornerType, int radiusDp) {
        // Each listed case sets all four flags; the default case leaves them false, so an unlisted
        // shape draws every corner square.
        switch (cornerType) {
            case ALL:
                roundTopLeft = roundTopRight = roundBottomLeft = roundBottomRight = true;
                break;
            case TOP:
                roundTopLeft = roundTopRight = true;
                roundBottomLeft = roundBottomRight = false;
                break;
            case BOTTOM:
                roundTopLeft = roundTopRight = false;
                roundBottomLeft = roundBottomRight = true;
                break;
            case LEFT:
                roundTopLeft = true;
                roundTopRight = false;
                roundBottomLeft = true;
                roundBottomRight = false;
                break;
            case RIGHT:
                roundTopLeft = false;
                roundTopRight = true;
                roundBottomLeft = false;
                roundBottomRight = true;
                break;
            case TOP_LEFT:
                roundTopLeft = true;
                roundTopRight = false;
                roundBottomLeft = false;
                roundBottomRight = false;
                break;
            case TOP_RIGHT:
                roundTopLeft = false;
                roundTopRight = true;
                roundBottomLeft = false;
                roundBottomRight = false;
                break;
            case BOTTOM_LEFT:
                roundTopLeft = false;
                roundTopRight = false;
                roundBottomLeft = true;
                roundBottomRight = false;
                break;
            case BOTTOM_RIGHT:
                roundTopLeft = false;
                roundTopRight = false;
                roundBottomLeft = false;
                roundBottomRight = true;
                break;
            default:
                break;
        }
        // The density comes from the system display metrics; e.g. density 3.0 with radiusDp 8
        // gives 24 pixels.
        radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
    }

    // Draws the rounded bitmap, then paints square corners back over the corners that stay sharp.
    private Bitmap drawRounded(RoundedCornersTransformation t, BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null) {
            return null;
        }

        // pool.get returns a cleared bitmap, so the areas cut away by the rounded corners stay
        // transparent.
        final Bitmap result =
                pool.get(
                        toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills every shape drawn below with the source pixels rather than a flat
        // colour; CLAMP only matters outside the source bounds, which the rect never reaches.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());
        // All four corners are rounded first; then, for each flag left false, a radius-by-radius
        // square is repainted over that corner with the same shader, restoring the sharp image
        // corner. Example: TOP with a 24-pixel radius repaints the two 24x24 bottom squares.
        canvas.drawRoundRect(rect, t.radius, t.radius, paint);
        if (!t.roundTopLeft) {
            canvas.drawRect(0, 0, t.radius, t.radius, paint);
        }
        if (!t.roundTopRight) {
            canvas.drawRect(rect.right - t.radius, 0, rect.right, t.radius, paint);
        }
        if (!t.roundBottomLeft) {
            canvas.drawRect(0, rect.bottom - t.radius, t.radius, rect.bottom, paint);
        }
        if (!t.roundBottomRight) {
            canvas.drawRect(
                    rect.right - t.radius, rect.bottom - t.radius, rect.right, rect.bottom, paint);
        }
        return result;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Rounding is applied to the bitmap returned by TransformationUtils.centerCrop for the requested output size, not
        // to toTransform directly.
        Bitmap toReuse = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return drawRounded(this, pool, toReuse);
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
