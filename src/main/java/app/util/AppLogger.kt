package app.util

import android.util.Log

/** Logs a message and/or a throwable (with its stack trace) through [Logger2]. */
object AppLogger {

    @JvmStatic
    @JvmOverloads
    fun log(throwable: Throwable? = null, tag: String? = null, priority: Int = Log.DEBUG, message: String? = null) {
        Logger2.log(tag, throwable, priority, message)
    }
}
