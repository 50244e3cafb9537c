/*
 * Small file helpers that read an asset into one string, delete a file by object or path, turn a
 * path into a File, and write Base64 content to a new file in the app's files directory. Only
 * saveBase64ToFile hands its work to TaskExecutor, and it reports the written file through a
 * callback.
 */
package app.config2

import android.content.Context
import android.util.Base64
import me.TaskExecutor
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtils {
    private val fileNameFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.SIMPLIFIED_CHINESE)

    /**
     * True for null or for a string made only of whitespace characters, so such paths yield no
     * File.
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) {
            return true
        }
        for (c in s) {
            if (!Character.isWhitespace(c)) {
                return false
            }
        }
        return true
    }

    /**
     * Lines are appended without their line breaks, so an asset holding "a" and "b" on two lines
     * returns "ab". Any failure is printed and gives an empty result.
     */
    fun readAssetText(context: Context, fileName: String): String {
        return try {
            val inputStream = context.assets.open(fileName)
            val reader = BufferedReader(InputStreamReader(inputStream))
            val builder = StringBuilder()
            while (true) {
                val line = reader.readLine() ?: break
                builder.append(line)
            }
            reader.close()
            builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * True when the file is absent or was deleted; false for null, for a directory, or when
     * deletion fails.
     */
    fun deleteFile(file: File?): Boolean {
        return file != null && (!file.exists() || file.isFile && file.delete())
    }

    fun deleteFile(srcFilePath: String): Boolean {
        return deleteFile(getFileByPath(srcFilePath))
    }

    fun getFileByPath(filePath: String): File? {
        return if (isSpace(filePath)) null else File(filePath)
    }

    // Decodes on a background thread and hands the written file to the callback
    fun saveBase64ToFile(base64: String, suffix: String, callback: (File) -> Unit) {
        TaskExecutor.execute {
            try {
                val bytes = Base64.decode(base64, Base64.DEFAULT)
                val dirPath = ActivityManager2.getApplication().filesDir.absolutePath + "/zyxd/files"
                val dir = File(dirPath)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // A new file each save: the minute in the name is followed by a unique number.
                val file = File.createTempFile(formatMillis(System.currentTimeMillis(), fileNameFormat), suffix, dir)
                // The callback runs on the worker thread while the stream is still open. On any
                // exception it is never called.
                FileOutputStream(file).use { stream ->
                    stream.write(bytes)
                    stream.flush()
                    callback(file)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun formatMillis(millis: Long, format: SimpleDateFormat): String = format.format(Date(millis))
}
