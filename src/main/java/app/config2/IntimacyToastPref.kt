/*
 * Property delegate that keeps one value under its name in a private SharedPreferences file shared
 * by every instance. getValue and setValue go straight to read and write, so every access hits the
 * preferences and the delegate caches nothing. Long, String, Int, Boolean and Float use the
 * matching typed getter and putter. Any other value goes through serialize and deserialize with
 * Java object streams, so it must be Serializable.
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

class IntimacyToastPref<T>(private val name: String, private val defaultValue: T) {
    companion object {
        /**
         * Opened on first use, so AppContextStore.context must be set before any delegated
         * property is read or written.
         */
        private val prefs: SharedPreferences by lazy {
            AppContextStore.context.getSharedPreferences("ZyLittleFishIntimacyToast", Context.MODE_PRIVATE)
        }
    }

    // Restores a value stored by serialize()
    @Suppress("UNCHECKED_CAST")
    private fun <A> deserialize(s: String): A {
        // ISO-8859-1 maps each char back to exactly one byte, so this restores the byte stream
        // that serialize wrote.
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
     * For non-primitive types an absent key falls back to the serialized defaultValue.
     * Deserializing it returns a new copy of the default, not the same instance.
     */
    private fun read(key: String, defaultValue: T): T {
        with(prefs) {
            // Dispatch uses defaultValue's type. A mismatched stored type throws
            // ClassCastException, and a null result reads back as null.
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
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new value.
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
        // Decoding as ISO-8859-1 turns each byte, including bytes that are not valid text, into
        // one char. URL-encoding then leaves only ASCII in the stored string.
        val redStr = byteArrayOutputStream.toString("ISO-8859-1")
        val value = URLEncoder.encode(redStr, "UTF-8")
        objectOutputStream.close()
        byteArrayOutputStream.close()
        return value
    }

    /**
     * thisRef and property are ignored and the key is the constructor's name, so two properties
     * given the same name share one entry.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return read(name, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        write(name, value)
    }
}
