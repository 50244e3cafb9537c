package unnamed

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

/** Puts a bitmap into the phone's picture collection (Pictures/), where the gallery shows it. */
object ImageSaver {
    /** The saved picture's uri, or null when it could not be written. */
    fun saveImage(bitmap: Bitmap, context: Context, fileName: String, quality: Int = 100): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) } == true
            if (written) uri else { resolver.delete(uri, null, null); null }
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            null
        }
    }
}
