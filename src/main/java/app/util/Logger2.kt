package app.util

import android.util.Log

/** Writes to the Android log; a priority outside VERBOSE..ASSERT is logged as DEBUG. */
object Logger2 {

    private const val DEFAULT_TAG = "My4D"

    /**
     * Logs [message] under [tag]. [extra] is added after the message: a Throwable with its stack
     * trace, anything else as text.
     */
    @JvmStatic
    @JvmOverloads
    fun log(tag: String?, extra: Any? = null, priority: Int = Log.DEBUG, message: Any? = null) {
        val text = buildString {
            append(message)
            when (extra) {
                null -> {}
                is Throwable -> append('\n').append(Log.getStackTraceString(extra))
                else -> append(' ').append(extra)
            }
        }
        val level = if (priority in Log.VERBOSE..Log.ASSERT) priority else Log.DEBUG
        Log.println(level, tag ?: DEFAULT_TAG, text)
    }
}

/** Logs this text at ERROR level. */
fun String?.logE() = Logger2.log(null, null, Log.ERROR, this)
