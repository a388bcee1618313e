package com.evneren.my4d.auth

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.SessionManager
import app.ui.binding.SocialRegisterBinding
import auth.social.FacebookProfileCallback
import auth.social.SocialLoginFragment
import auth.social.SocialRegisterDialog
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.my4d.module.authenticate.ui.activity.VerifyMobileActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.facebook.FacebookActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Social sign-in from the login tab, whose sign-in services (Facebook, Google) are not had here. */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    @After fun tearDown() = stopKoin()

    private fun loginTab(): Pair<MainActivity, SocialLoginFragment> {
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        AppRun.tap(main.binding.loginLayout)
        return main to main.supportFragmentManager.fragments.filterIsInstance<SocialLoginFragment>().single()
    }

    @Test
    fun facebookAndGoogleShowTheirErrors() {
        val (main, tab) = loginTab()
        // Facebook: the card starts the SDK's login screen, which comes back without a sign-in.
        AppRun.tap(tab.requireView().findViewById(R.id.first_card))
        val login = shadowOf(main).peekNextStartedActivityForResult()
        assertEquals(FacebookActivity::class.java.name, login.intent.component?.className)
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        AppRun.settle()
        assertTrue(main.getString(R.string.error_common) in AppRun.texts(main))
        // Google: the card shows only where Play services are, which are not had here, so it is shown as on such a device.
        val google = tab.requireView().findViewById<View>(R.id.second_card).apply { visibility = View.VISIBLE }
        // The first message goes away before the next one shows.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        // Credential Manager finds no account.
        AppRun.tap(google)
        assertTrue(main.getString(R.string.error_no_google_account) in AppRun.texts(main))
        assertEquals(Settings.ACTION_ADD_ACCOUNT, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun socialSignUpPicksACountryAndGoesOnToVerify() {
        val (main, tab) = loginTab()
        // The Graph "me" answer of a Facebook sign-in, handed to the app's profile callback.
        FacebookProfileCallback(tab).onCompleted(JSONObject().put("id", "fb-1001").put("name", "Fay Book"), null)
        AppRun.settle()
        val dialog = tab.childFragmentManager.fragments.filterIsInstance<SocialRegisterDialog>().single()
        val sheet = SocialRegisterBinding.bind(dialog.requireView())
        AppRun.tap(sheet.countryCodeEditText.findViewById(R.id.customEditTextView))
        val picker = AppRun.start(shadowOf(main).nextStartedActivity) as SpinnerPickerActivity
        val rows = picker.findViewById<RecyclerView>(R.id.list_layout)
        AppRun.tap((0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewsWithText("Singapore").isNotEmpty() })
        AppRun.tap(sheet.confirmButton)
        val user = AppRun.server.state.users.single { it.socialId == "fb-1001" }
        assertEquals("sg", user.country.code)
        assertEquals(VerifyMobileActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aVerifiedSocialUserRestartsAtTheSplash() {
        val state = AppRun.server.state
        state.addUser(state.countries[0], "60123459301", "fay_known", "111111").apply { social = "facebook"; socialId = "fb-1002" }
        val (main, tab) = loginTab()
        FacebookProfileCallback(tab).onCompleted(JSONObject().put("id", "fb-1002").put("name", "Fay Known"), null)
        AppRun.settle()
        val dialog = tab.childFragmentManager.fragments.filterIsInstance<SocialRegisterDialog>().single()
        AppRun.tap(SocialRegisterBinding.bind(dialog.requireView()).confirmButton)
        assertEquals(CustomSplashScreenActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertEquals("fay_known", GlobalContext.get().get<SessionManager>().userInfo?.username)
    }

    private fun View.findViewsWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
}
