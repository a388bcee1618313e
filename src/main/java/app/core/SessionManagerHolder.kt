package app.core

import android.content.Context
import java.util.Locale

/**
 * Wraps a SessionManager and applies its language to a screen.
 */
class SessionManagerHolder(
    val sessionManager: SessionManager
) {
    /** Gives [context]'s resources the language stored in the session. */
    fun updateLocale(context: Context) {
        val locale = Locale(sessionManager.getLanguage())
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
