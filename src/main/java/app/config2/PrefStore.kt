/*
 * Wraps the SharedPreferences file "app_pref_store" in static getters and setters usable from Java
 * and Kotlin. Writes use apply, so they return before reaching disk while reads in the same
 * process see the new value at once. Objects are stored as Gson JSON strings and read back into a
 * given class.
 */
package app.config2

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Key/value store of the app over one SharedPreferences file; objects are kept as JSON.
 */
object PrefStore {
    @JvmField
    val instance: PrefStore = this
    private val gson = Gson()

    /**
     * Looked up on each access through the application ActivityManager2 returns, rather than held
     * in a field.
     */
    private val prefs: SharedPreferences
        get() = ActivityManager2.getApplication().getSharedPreferences("app_pref_store", Context.MODE_PRIVATE)

    /**
     * A missing key reads as an empty string, not null.
     */
    @JvmStatic fun getString(key: String): String = prefs.getString(key, "") ?: ""
    @JvmStatic fun getString(key: String, def: String): String = prefs.getString(key, def) ?: def
    @JvmStatic fun getStringOrNull(key: String): String? = prefs.getString(key, null)
    /**
     * A null value removes the key, as SharedPreferences treats it.
     */
    @JvmStatic fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    @JvmStatic fun putJson(key: String, json: String?) = putString(key, json)
    @JvmStatic fun getInt(key: String, def: Int = 0): Int = prefs.getInt(key, def)
    @JvmStatic fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    @JvmStatic fun getLong(key: String, def: Long = 0L): Long = prefs.getLong(key, def)
    @JvmStatic fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    @JvmStatic fun getBoolean(key: String, def: Boolean = false): Boolean = prefs.getBoolean(key, def)
    @JvmStatic fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    @JvmStatic fun remove(key: String) = prefs.edit().remove(key).apply()
    @JvmStatic fun contains(key: String): Boolean = prefs.contains(key)

    /**
     * A null object removes the key instead of storing JSON for it.
     */
    @JvmStatic fun putObject(key: String, value: Any?) =
        if (value == null) remove(key) else putString(key, gson.toJson(value))

    /** null when nothing is stored or the stored JSON does not parse. */
    @JvmStatic fun <T> getObject(key: String, cls: Class<T>): T? {
        val s = getStringOrNull(key)
        // An empty string counts as nothing stored, so after putString(key, "") this returns null.
        if (s.isNullOrEmpty()) return null
        return try { gson.fromJson(s, cls) } catch (e: Exception) { null }
    }
}
