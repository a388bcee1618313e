/*
 * Launches the main screen, then signs a server-state user into the session and opens settings
 * from the drawer icon, which must sit left of the tips icon. Three rows are tapped in turn, and
 * each started activity is checked by class; the privacy row is also checked for its URL extra.
 * Logout shows a confirm dialog. Its positive button must clear the user info, send a request to
 * the profile path and start the splash screen.
 */
package com.evneren.my4d.main

import android.view.View
import app.base.CommonDialogFragment
import app.core.SessionManager
import app.ui.binding.CommonDialogBinding
import com.evneren.my4d.AppRun
import com.evneren.my4d.base.BaseWebViewActivity
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.my4d.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.my4d.module.main.ui.activity.ContactUsActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity
import com.evneren.my4d.server.response.UserCover
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings, from the main screen's drawer icon: rows open their screens, and the logout asks first, then signs out. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun rowsOpenTheirScreensAndLogoutSignsOut() {
        val state = AppRun.server.state
        val user = state.addUser(state.countries[0], state.mobileKey("123459201", state.countries[0]), "setuser", "111111")
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        val session = GlobalContext.get().get<SessionManager>()
        // Unlike the push and tips tests, the session is written after the main screen is
        // launched, with isLoggedIn set as well, and before settings is opened.
        session.setUserInfo(UserCover(state.issueToken(user), "my", "MYR", null, null, user.username, user.mobile, false, null))
        session.isLoggedIn = true
        // The drawer icon must be visible, laid out with a width above zero, and placed left of
        // the tips icon by x position.
        assertTrue(main.binding.toolbarSection.drawerFrameLayout.run { isShown && width > 0 && x < main.binding.toolbarSection.tipsFrameLayout.x })
        AppRun.tap(main.binding.toolbarSection.drawerFrameLayout)
        val settings = AppRun.start(shadowOf(main).nextStartedActivity) as SettingActivity
        // Waits 600 ms before each row tap, the same pause MainTabsTest uses for its 500 ms tap
        // limit on tabs.
        fun tap(row: View) = Thread.sleep(600).also { AppRun.tap(row) }
        // Reads and removes the activity that settings started most recently, so each check sees
        // only the row just tapped.
        fun opened() = shadowOf(settings).nextStartedActivity

        tap(settings.binding.contactUsLinearLayout)
        assertEquals(ContactUsActivity::class.java.name, opened().component!!.className)
        tap(settings.binding.changeDisplayLayout)
        assertEquals(ChangeDisplayFontSizeActivity::class.java.name, opened().component!!.className)
        tap(settings.binding.privacyPolicyLinearLayout)
        val page = opened()
        assertEquals(BaseWebViewActivity::class.java.name, page.component!!.className)
        assertEquals(state.privacyUrl, page.getStringExtra("URL"))

        tap(settings.binding.logoutLinearLayout)
        // single() fails unless exactly one common dialog is attached to settings.
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        val buttons = CommonDialogBinding.bind(dialog.requireView())
        assertEquals("Are you sure you want to log out?", buttons.message.text.toString())
        AppRun.tap(buttons.positiveButton)
        assertEquals(null, session.userInfo)
        // Any received request on the profile path counts as logout reaching the server.
        assertTrue(AppRun.server.received.any { it.path == "profile" })
        assertEquals(CustomSplashScreenActivity::class.java.name, opened().component!!.className)
    }
}
