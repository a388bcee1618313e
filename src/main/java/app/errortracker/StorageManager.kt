/*
 * Keeps error logs awaiting upload as one JSON list in private preferences; before init, reads
 * return an empty list and removals do nothing.
 */
package app.errortracker

import android.content.Context
import android.content.SharedPreferences
import com.evneren.errortracker.ErrorLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The error logs waiting to be uploaded, kept as a JSON list under "error_log_list" in the
 * tracker's own preferences.
 */
object StorageManager {
    lateinit var prefs: SharedPreferences
    var isDebug: Boolean = false

    val isInitialized: Boolean get() = ErrorTrackerConfig.storageReady

    fun init(context: Context, isDebug: Boolean) {
        prefs = context.getSharedPreferences("error_tracker", Context.MODE_PRIVATE)
        this.isDebug = isDebug
        // Set last, after prefs is assigned, since the other methods check this flag before
        // touching prefs.
        ErrorTrackerConfig.storageReady = true
    }

    fun getErrorLogs(): ArrayList<ErrorLog> {
        if (!isInitialized) return ArrayList()
        val json = prefs.getString("error_log_list", null) ?: return ArrayList()
        // A missing key or a stored JSON null gives an empty list.
        return Gson().fromJson(json, object : TypeToken<ArrayList<ErrorLog>>() {}.type) ?: ArrayList()
    }

    fun removeErrorLog(errorLog: ErrorLog) {
        if (!isInitialized) return
        val list = getErrorLogs()
        // Drops only the first equal log, then rewrites the whole list, even if nothing matched.
        list.remove(errorLog)
        prefs.edit().putString("error_log_list", Gson().toJson(list)).apply()
    }
}
