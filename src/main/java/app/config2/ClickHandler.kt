package app.config2

import android.app.Activity
import android.content.Context
import ic.a_2
import kc.g_2

class ClickHandler(private val index: Int) : g_2 {

    override fun a(context: Context?, media: a_2?): Boolean {
        // Null media counts as handled, and no page is opened.
        if (media == null) return true
        // Media whose d() equals ProfileNavigator.mediaType opens as type 8. Everything else uses
        // the constructor index.
        val type = if (media.d() == ProfileNavigator.mediaType) 8 else index
        ProfileNavigator.openPage(
            context as? Activity,
            ProfileNavigator.targetPage,
            type
        )
        return true
    }

    override fun b(position: Int) {

    }

}
