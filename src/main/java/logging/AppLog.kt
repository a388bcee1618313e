package logging

import android.util.Log
import app.util.Logger2

/** Logs a message when [isEnabled] (debug flags of the error tracker decide it), through [Logger2]. */
object AppLog {

    @JvmStatic
    @JvmOverloads
    fun log(message: String?, priority: Int = Log.DEBUG, tag: String? = null, isEnabled: Boolean = true) {
        if (isEnabled) Logger2.log(tag, null, priority, message)
    }

    /** The form with a tag first, as [Logger2.log]. */
    @JvmStatic
    fun log(tag: String?, extra: Any?, priority: Int, message: Any?) {
        Logger2.log(tag, extra, priority, message)
    }
}
