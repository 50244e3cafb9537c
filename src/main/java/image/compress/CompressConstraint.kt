/*
 * Compresses an image once: it resizes the image within the bounds, corrects its orientation, and
 * re-encodes it with the given format and quality.
 */
package image.compress

import android.graphics.Bitmap
import imaging.ImageUtils
import java.io.File

internal class CompressConstraint(
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val format: Bitmap.CompressFormat,
    private val quality: Int
) : ImageConstraint {
    /**
     * This flag is not tied to a file, so after one compress call isSatisfied returns true for
     * every file.
     */
    private var compressed = false
    override fun isSatisfied(imageFile: File): Boolean {
        return compressed
    }

    override fun compress(imageFile: File): File {
        val resizedBitmap = ImageUtils.resize(imageFile, maxWidth, maxHeight)
        val rotatedBitmap = ImageUtils.fixOrientation(imageFile, resizedBitmap)
        val result = ImageUtils.encode(
            imageFile, rotatedBitmap, format, quality
        )
        // The flag is set only after encoding returns, so if encoding throws, the constraint stays
        // unsatisfied.
        compressed = true
        return result
    }
}
