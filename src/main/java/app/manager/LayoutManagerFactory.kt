package app.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The layout manager of the app's plain lists: one vertical column. */
object LayoutManagerFactory {
    @JvmStatic
    fun create(context: Context?): LinearLayoutManager = LinearLayoutManager(context)
}
