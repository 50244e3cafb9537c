/*
 * Adds a compression constraint that defaults to 612 by 816 pixels, JPEG format and quality 80.
 */
package image.compress

import android.graphics.Bitmap

internal fun ConstraintList.addCompressConstraint(
    maxWidth: Int = 612,
    maxHeight: Int = 816,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 80
) {
    addConstraint(CompressConstraint(maxWidth, maxHeight, format, quality))
}
