package com.evneren.my4d.main

import android.content.Intent
import app.callback2.AppUpdateDialog
import app.ui.binding.CommonDialogBinding
import com.evneren.my4d.AppRun
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** App update: a newer version on the server is offered by the settings' version check, and its button fetches the APK. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun versionCheckOffersTheNewerVersion() {
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        main.binding.toolbarSection.drawerFrameLayout.performClick()
        AppRun.settle()
        val settings = AppRun.start(shadowOf(main).nextStartedActivity) as SettingActivity
        val state = AppRun.server.state
        state.latestVersion = "99.0.0"
        settings.binding.versionUpdateLinearLayout.performClick()
        AppRun.settle()
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<AppUpdateDialog>().single()
        val offer = dialog.binding as CommonDialogBinding
        assertTrue(offer.message.text.toString(), offer.message.text.contains("99.0.0"))
        offer.positiveButton.performClick()
        AppRun.settle()
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(state.apkLink, opened.dataString)
    }
}
