/*
 * Turns a long press on a previewed media item into opening ProfileNavigator.targetPage, with a
 * type chosen from the item's mime type. It always returns true, null media included, and ignores
 * delete events.
 */
package app.config2

import android.app.Activity
import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener

class ClickHandler(private val index: Int) : OnExternalPreviewEventListener {

    override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
        if (media == null) return true
        // Media whose mime type equals ProfileNavigator.mediaType opens as type 8. Everything else uses
        // the constructor index.
        val type = if (media.mimeType == ProfileNavigator.mediaType) 8 else index
        ProfileNavigator.openPage(
            context as? Activity,
            ProfileNavigator.targetPage,
            type
        )
        return true
    }

    override fun onPreviewDelete(position: Int) {

    }

}
