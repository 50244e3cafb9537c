/*
 * Property delegate that stores one value per name in a single SharedPreferences file opened once
 * for all instances. Reads and writes go straight through read and write on every access, choosing
 * a typed getter or putter from the default or the assigned value. Types other than Long, String,
 * Int, Boolean and Float are Java-serialized to a URL-encoded string and restored the same way.
 * The companion's remove deletes a key directly, without needing a delegate instance.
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
import kotlin.reflect.KProperty

class PrefDelegate<T>(private val name: String, private val defaultValue: T) {

    companion object {
        private const val prefsFileName = "kotlin_demo_file"
        /**
         * Created lazily on first access, which requires AppContextStore.context to be set by
         * then.
         */
        private val prefs: SharedPreferences by lazy {
            AppContextStore.context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE)
        }

        /** The companion, as Java callers name it (PrefDelegate.helper.remove(key)). */
        @JvmField
        val helper = this

        /**
         * After removal, reading the key through a delegate returns that delegate's defaultValue.
         * The change is committed with apply(), in the background.
         */
        fun remove(key: String) = prefs.edit().remove(key).apply()
    }

    // Restores a value stored by serialize()
    @Suppress("UNCHECKED_CAST")
    private fun <A> deserialize(s: String): A {
        // Reverses serialize: the URL-decoded text is turned back into bytes one char per byte,
        // then read as one object.
        val redStr = URLDecoder.decode(s, "UTF-8")
        val base64Mapping: ByteArray = redStr.toByteArray(charset("ISO-8859-1"))
        val byteArrayInputStream = ByteArrayInputStream(base64Mapping)
        val objectInputStream = ObjectInputStream(byteArrayInputStream)
        val result = objectInputStream.readObject() as A
        objectInputStream.close()
        byteArrayInputStream.close()
        return result
    }

    /**
     * An absent key with a non-primitive default deserializes the serialized default, so the
     * caller gets a fresh copy of it.
     */
    private fun read(key: String, defaultValue: T): T {
        with(prefs) {
            // The branch follows defaultValue, not the stored entry. A key stored with another
            // type makes SharedPreferences throw ClassCastException. A null default falls to the
            // else branch and reads back as null.
            val result: Any? = when (defaultValue) {
                is Long -> getLong(key, defaultValue)
                is String -> getString(key, defaultValue)
                is Int -> getInt(key, defaultValue)
                is Boolean -> getBoolean(key, defaultValue)
                is Float -> getFloat(key, defaultValue)
                else -> deserialize<Any?>(
                    getString(key, serialize(defaultValue)).toString()
                )
            }
            @Suppress("UNCHECKED_CAST")
            return result as T
        }
    }

    @SuppressLint("CommitPrefEdits")
    private fun write(key: String, value: T) {
        // Assigning null goes to the else branch and stores a serialized null, so a later read
        // returns null even when the default is not null.
        with(prefs.edit()) {
            when (value) {
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, serialize(value))
            }.apply()
        }
    }

    // Java-serializes the value into a URL-encoded ISO-8859-1 string
    private fun <A> serialize(obj: A): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        objectOutputStream.writeObject(obj)
        // Each byte becomes one ISO-8859-1 char, and URL-encoding makes the string ASCII-only. A
        // value that is not Serializable makes writeObject throw before anything is stored.
        val redStr = byteArrayOutputStream.toString("ISO-8859-1")
        val value = URLEncoder.encode(redStr, "UTF-8")
        objectOutputStream.close()
        byteArrayOutputStream.close()
        return value
    }

    /**
     * The key is the name passed in, not the property's name, so delegates built with the same
     * name read and write the same entry.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return read(name, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        write(name, value)
    }
}
