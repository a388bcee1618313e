/*
 * Keeps typed values in the private preferences file APP_PREFERENCE. set picks the editor call
 * from the value's runtime type, and get picks the getter from the default's type.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store over SharedPreferences. Values are read back with the type of the
 * default passed to get; put, save, putValue, putBoolean and putFloat are other names of set.
 */
class ApplicationLifecycle(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("APP_PREFERENCE", Context.MODE_PRIVATE)

    fun set(value: Any?, key: String) {
        val editor = preferences.edit()
        // A null value removes the key. Types without an editor call are stored through
        // toString(), so set(2.5, k) writes the string "2.5".
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /**
     * Read with a default of the written type. For example, set(5, k) followed by get(5L, k)
     * throws ClassCastException in the getter, and a Double default fails the String? cast.
     */
    fun get(default: Any?, key: String): Any? = when (default) {
        is Boolean -> preferences.getBoolean(key, default)
        is Float -> preferences.getFloat(key, default)
        is Int -> preferences.getInt(key, default)
        is Long -> preferences.getLong(key, default)
        else -> preferences.getString(key, default as String?)
    }

    fun getValue(default: Any?, key: String): Any? = get(default, key)

    fun put(value: Any?, key: String) = set(value, key)

    fun save(value: Any?, key: String) = set(value, key)

    fun putValue(value: Any?, key: String) = set(value, key)

    fun putBoolean(value: Boolean, key: String) = set(value, key)

    fun putFloat(value: Float, key: String) = set(value, key)

    fun saveInt(value: Int, key: String) = set(value, key)
}
