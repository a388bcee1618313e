package app.activity

import android.app.Activity
import android.app.UiModeManager
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Edge-to-edge system bars as androidx.activity 1.8's EdgeToEdge and SystemBarStyle do (this build has
 * androidx.activity 1.3.1, which lacks them).
 *
 * A bar's style: its colour in light and in dark mode, the night mode it forces
 * (UiModeManager.MODE_NIGHT_NO / MODE_NIGHT_YES, else automatic) and how dark mode is told when automatic.
 */
class BarStyle(
    val lightScrim: Int,
    val darkScrim: Int,
    val nightMode: Int,
    val detectDarkMode: (Resources) -> Boolean,
) {
    fun isDark(resources: Resources): Boolean = when (nightMode) {
        UiModeManager.MODE_NIGHT_YES -> true
        UiModeManager.MODE_NIGHT_NO -> false
        else -> detectDarkMode(resources)
    }

    fun scrim(resources: Resources): Int = if (isDark(resources)) darkScrim else lightScrim
}

/** Dark mode as the configuration reports it. */
object DarkModeDetector : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

object SystemBars {
    /** Draws the window under the system bars, coloured by each style, with light icons on dark bars. */
    fun enable(activity: Activity, statusBarStyle: BarStyle, navigationBarStyle: BarStyle) {
        val window = activity.window
        val resources = activity.resources
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.scrim(resources)
        window.navigationBarColor = navigationBarStyle.scrim(resources)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = !statusBarStyle.isDark(resources)
        controller.isAppearanceLightNavigationBars = !navigationBarStyle.isDark(resources)
    }
}
