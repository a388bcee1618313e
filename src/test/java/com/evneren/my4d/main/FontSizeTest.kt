/*
 * Walks from the drawer icon to the font and display size screen. It taps the second and fourth
 * size choices and then the action button, and checks that the session stored a font scale of 1.05
 * and a display factor of 0.95. The activity started afterwards is then launched, and its
 * configuration must carry both values.
 */
package com.evneren.my4d.main

import android.util.DisplayMetrics
import app.core.SessionManager
import com.evneren.my4d.AppRun
import com.evneren.my4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Font and display size, from settings: a larger font and a smaller display are saved, and the restarted app shows them. */
@RunWith(RobolectricTestRunner::class)
class FontSizeTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun savedSizesApplyToTheRestartedApp() {
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        AppRun.tap(main.binding.toolbarSection.drawerFrameLayout)
        val settings = AppRun.start(shadowOf(main).nextStartedActivity) as SettingActivity
        AppRun.tap(settings.binding.changeDisplayLayout)
        val screen = AppRun.start(shadowOf(settings).nextStartedActivity) as ChangeDisplayFontSizeActivity
        AppRun.tap(screen.binding.secondImage)
        AppRun.tap(screen.binding.fourthImage)
        AppRun.tap(screen.binding.actionButton)
        val session = GlobalContext.get().get<SessionManager>()
        // Floats are compared with a 0.001 tolerance, so a stored 1.0500001 still counts as 1.05.
        assertEquals(1.05f, session.getFontSize(), 0.001f)
        assertEquals(0.95f, session.getDisplayMetrics(), 0.001f)
        val restarted = AppRun.start(shadowOf(screen).nextStartedActivity)
        assertEquals(1.05f, restarted.resources.configuration.fontScale, 0.001f)
        // densityDpi is an int, so the expected value is the stable device density times 0.95,
        // truncated toward zero by toInt().
        assertEquals((0.95f * DisplayMetrics.DENSITY_DEVICE_STABLE).toInt(), restarted.resources.configuration.densityDpi)
    }
}
