/*
 * Property delegate that keeps one value under its name in a SharedPreferences file shared by
 * every instance. Each get calls read and each set calls write, with no caching in between. Long,
 * String, Int, Boolean and Float use typed accessors. Any other type is written as a
 * Java-serialized, URL-encoded string and read back through deserialize, which returns a new
 * object on every get.
 */
package app.config2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.reflect.KProperty

class SystemMessagePref<T>(private val name: String, private val defaultValue: T) {
    companion object {
        /**
         * Lazy, so the file opens on first access and AppContextStore.context must be set before
         * then.
         */
        private val prefs: SharedPreferences by lazy {
            AppContextStore.context.getSharedPreferences("SystemMessageInfoData", Context.MODE_PRIVATE)
        }
    }

    // Restores a value stored by serialize()
    @Suppress("UNCHECKED_CAST")
    private fun <A> deserialize(s: String): A {
        // URL-decoding and then mapping chars to ISO-8859-1 bytes gives back exactly the bytes
        // that serialize captured.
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
     * With an absent key and a non-primitive default, the fallback is the serialized default, so
     * each call deserializes a separate copy.
     */
    private fun read(key: String, defaultValue: T): T {
        with(prefs) {
            // Type dispatch follows defaultValue. If stored data has another type,
            // SharedPreferences throws ClassCastException. A null result reads back as null.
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
    @Throws(IOException::class)
    private fun write(key: String, value: T) {
        with(prefs.edit()) {
            // A null value reaches the else branch and is stored as a serialized null. Later reads
            // then return null instead of the default.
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
        // ISO-8859-1 keeps each byte as one char, even bytes that are not valid text. URL-encoding
        // then makes the stored string ASCII.
        val redStr = byteArrayOutputStream.toString("ISO-8859-1")
        val value = URLEncoder.encode(redStr, "UTF-8")
        objectOutputStream.close()
        byteArrayOutputStream.close()
        return value
    }

    /**
     * thisRef and property are unused: the entry is keyed by the constructor's name alone.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return read(name, defaultValue)
    }

    @Throws(IOException::class)
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        write(name, value)
    }
}
