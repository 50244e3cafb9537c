/*
 * Property delegate that keeps one value per key in a private SharedPreferences file, opened
 * lazily through AppContextStore.context and shared by every instance. The runtime type of the
 * default (on read) or of the new value (on write) picks the storage form. Long, String, Int,
 * Boolean and Float use native preference calls; anything else is Java-serialized into a
 * URL-encoded string.
 */
package app.config2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlin.reflect.KProperty

class PrefsDelegate<T>(
    private val name: String,
    private val defaultValue: T
) {
    companion object PrefsAccess {
        private val prefsName = "zyFishCacheTwoKey"
        private val prefs: SharedPreferences by lazy {
            AppContextStore.context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE
            )
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return readPref(name, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        writePref(name, value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <A : Any> deserialize(input: String): A {
        val bytes = URLDecoder.decode(input, "UTF-8")
            .toByteArray(Charset.forName("ISO-8859-1"))
        val stream = ByteArrayInputStream(bytes)
        val ois = ObjectInputStream(stream)
        val obj = ois.readObject()
        ois.close()
        stream.close()
        return obj as A
    }


    @Suppress("UNCHECKED_CAST")
    private fun readPref(name: String, default: T): T {
        // On the serialized path the default is serialized on every read, so a missing key decodes
        // back to an equal copy of the default.
        val prefs = PrefsAccess.prefs
        // Types without a native preference form are stored as URL-encoded Java serialization
        val value: Any? = when (default) {
            is Long -> prefs.getLong(name, default)
            is String -> prefs.getString(name, default)
            is Int -> prefs.getInt(name, default)
            is Boolean -> prefs.getBoolean(name, default)
            is Float -> prefs.getFloat(name, default)
            else -> deserialize(prefs.getString(name, serialize(default)).toString())
        }
        return value!! as T
    }

    @SuppressLint("CommitPrefEdits")
    private fun writePref(name: String, value: T) {
        val prefs = PrefsAccess.prefs
        val editor = prefs.edit()
        // Each branch yields the editor, so apply() queues one asynchronous write whichever type
        // matched.
        when (value) {
            is Long -> editor.putLong(name, value)
            is String -> editor.putString(name, value)
            is Int -> editor.putInt(name, value)
            is Boolean -> editor.putBoolean(name, value)
            is Float -> editor.putFloat(name, value)
            else -> editor.putString(name, serialize(value))
        }.apply()
    }

    private fun <A> serialize(obj: A): String {
        val baos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(baos)
        oos.writeObject(obj)
        // ISO-8859-1 maps each byte to exactly one char, which keeps the bytes intact through URL
        // encoding and back.
        val encoded = URLEncoder.encode(baos.toString("ISO-8859-1"), "UTF-8")
        oos.close()
        baos.close()
        return encoded
    }
}
