/*
 * Blurs bitmaps with the RenderScript intrinsic blur, and saves bitmaps as JPEG files on a
 * background thread, reporting the result back on the main thread.
 */
package app.media

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.config2.DomesticLog
import app.config2.StoragePaths
import app.util.DelayUtils
import chat.ChatActions
import com.blankj.utilcode.util.ImageUtils

object ImageBlurHelper {

    fun blurBitmap(source: Bitmap, radius: Float): Bitmap {
        val context = ChatActions.context
        // The blur is copied back into source, so the returned bitmap is the same object, modified
        // in place; on any exception it is returned as it stood and the error is logged.
        val outBitmap = source
        var renderScript: RenderScript? = null
        try {
            renderScript = RenderScript.create(context)
            val tmpIn: Allocation = Allocation.createFromBitmap(renderScript, source)
            val tmpOut: Allocation = Allocation.createTyped(renderScript, tmpIn.type)
            val blurScript: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(
                renderScript,
                Element.U8_4(renderScript)
            )
            blurScript.setInput(tmpIn)
            blurScript.setRadius(radius)
            blurScript.forEach(tmpOut)
            tmpOut.copyTo(source)
        } catch (e: Exception) {
            DomesticLog.infoTagged("高斯模糊处理抛异常", "" + e.toString() + "--msg= " + e.message)
            e.printStackTrace()
        } finally {
            renderScript?.destroy()
        }
        return outBitmap
    }



    fun saveCover(bitmap: Bitmap?, callback: (String, Boolean) -> Unit) {
        DelayUtils.runInBackground {
            // Each save gets a new file name from the current millisecond time; the callback
            // receives that path even when ok is false.
            val outPath = StoragePaths.instance.get(StoragePaths.Kind.images) + "/cover_${System.currentTimeMillis()}.jpg"
            val ok = ImageUtils.save(
                bitmap,
                outPath,
                Bitmap.CompressFormat.JPEG
            )
            DelayUtils.runOnMain { callback(outPath, ok) }
        }
    }


}
