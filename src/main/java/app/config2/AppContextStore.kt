/*
 * Holds the process-wide Application and Context; reading either before it is assigned throws
 * IllegalStateException.
 */
package app.config2

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import kotlin.properties.Delegates

@SuppressLint("StaticFieldLeak")
class AppContextStore {
    companion object {
        var application: Application by Delegates.notNull()
        var context: Context by Delegates.notNull()
    }
}
