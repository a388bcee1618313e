package com.evneren.my4d.main

import android.content.Intent
import app.callback2.AppUpdateDialog
import app.ui.binding.CommonDialogBinding
import com.evneren.my4d.AppRun
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** App update: a newer version on the server is offered by the settings' version check, and its button downloads the APK and hands it to the installer. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun versionCheckOffersTheNewerVersion() {
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        AppRun.tap(main.binding.toolbarSection.drawerFrameLayout)
        val settings = AppRun.start(shadowOf(main).nextStartedActivity) as SettingActivity
        val state = AppRun.server.state
        state.latestVersion = "99.0.0"
        AppRun.tap(settings.binding.versionUpdateLinearLayout)
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<AppUpdateDialog>().single()
        val offer = dialog.binding as CommonDialogBinding
        assertTrue(offer.message.text.toString(), offer.message.text.contains("99.0.0"))
        AppRun.tap(offer.positiveButton)
        val install = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The installer is handed the downloaded file through the app's FileProvider.
        assertEquals("my4d-99.0.0.apk", install.data!!.lastPathSegment)
        assertArrayEquals(state.apk, java.io.File(settings.getExternalFilesDir(null), "download/my4d-99.0.0.apk").readBytes())
    }
}
