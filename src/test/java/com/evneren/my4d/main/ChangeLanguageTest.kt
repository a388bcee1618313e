/*
 * Drives the app from launch to the language list under Robolectric. The drawer icon opens
 * settings, and the language row opens the list. Tapping the list's third row must store "zh" in
 * the session and start the splash screen. Each screen is taken from the intent the previous
 * screen started, and is then started through AppRun. Koin is stopped after each test, so the next
 * test builds its own container.
 */
package com.evneren.my4d.main

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.core.SessionManager
import com.evneren.my4d.AppRun
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.my4d.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Change language: from the main screen's drawer icon, settings, the language row; a tapped language is saved and the app restarts. */
@RunWith(RobolectricTestRunner::class)
class ChangeLanguageTest {
    @After fun tearDown() = stopKoin()

    /**
     * Takes the intent that the given activity started most recently and starts it. Robolectric's
     * nextStartedActivity removes that intent from the queue, so each call has to follow the tap
     * that launched the activity.
     */
    private fun next(from: Activity) = AppRun.start(shadowOf(from).nextStartedActivity)

    @Test
    fun tappedLanguageIsSavedAndTheAppRestarts() {
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        AppRun.tap(main.binding.toolbarSection.drawerFrameLayout)
        val settings = next(main) as SettingActivity
        AppRun.tap(settings.binding.changeLanguageLinearLayout)
        val languages = next(settings) as ChangeLanguageActivity
        val list: RecyclerView = languages.findViewById(2131231557)
        // Three languages are listed. The tap below picks child index 2, the last row, and that
        // row's language code is the one the session must then hold.
        assertEquals(3, list.adapter!!.itemCount)
        AppRun.tap(list.getChildAt(2))
        assertEquals("zh", KoinJavaComponent.get<SessionManager>(SessionManager::class.java).language)
        assertEquals(CustomSplashScreenActivity::class.java.name, shadowOf(languages).nextStartedActivity.component!!.className)
    }
}
