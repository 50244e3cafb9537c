package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

/** The steps of compressing a picture file: decode it within a size, turn it upright, write it back. */
object ImageUtils {
    /** The picture decoded at the largest power-of-two reduction that still covers maxWidth x maxHeight. */
    fun resize(imageFile: File, maxWidth: Int, maxHeight: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imageFile.absolutePath, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
        return BitmapFactory.decodeFile(imageFile.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IllegalArgumentException("not a picture: $imageFile")
    }

    /** The bitmap turned as the file's EXIF orientation says. */
    fun fixOrientation(imageFile: File, bitmap: Bitmap): Bitmap {
        val degrees = when (ExifInterface(imageFile.absolutePath).getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** Writes the bitmap over the file (its extension follows the format) and returns that file. */
    fun encode(imageFile: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): File {
        val ext = if (format == Bitmap.CompressFormat.PNG) "png" else if (format == Bitmap.CompressFormat.JPEG) "jpg" else "webp"
        val out = File(imageFile.parentFile, imageFile.nameWithoutExtension + "." + ext)
        FileOutputStream(out).use { bitmap.compress(format, quality, it) }
        if (out != imageFile) imageFile.delete()
        return out
    }
}
