/*
 * Covers the social sign-in paths without the real Facebook or Google services. For Facebook, the
 * SDK's login screen is answered with a cancel. The app's profile callback is also fed a Graph
 * answer directly. For Google, a shadow reports Play services as present, and a system property
 * names the device account for the length of one tap. Each test then confirms the sign-up sheet
 * and checks three things: the user the server created or matched, the session's user, and which
 * activity the app started next.
 */
package com.evneren.my4d.auth

import android.app.Activity
import android.content.Context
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
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.module.authenticate.ui.activity.VerifyMobileActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.facebook.FacebookActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf

/** Social sign-in from the login tab and the register screen, whose sign-in services (Facebook, Google) are not had here. */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    @After fun tearDown() = stopKoin()

    /**
     * Returns the main screen with its login tab open, together with the single
     * SocialLoginFragment on it.
     */
    private fun loginTab(): Pair<MainActivity, SocialLoginFragment> {
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        AppRun.tap(main.binding.loginLayout)
        return main to main.supportFragmentManager.fragments.filterIsInstance<SocialLoginFragment>().single()
    }

    @Test
    fun facebookShowsItsError() {
        val (main, tab) = loginTab()
        // Facebook: the card starts the SDK's login screen, which comes back without a sign-in.
        AppRun.tap(tab.requireView().findViewById(R.id.first_card))
        // peekNextStartedActivityForResult leaves the record in place, and its intent is what
        // receiveResult needs to route the result back to main.
        val login = shadowOf(main).peekNextStartedActivityForResult()
        assertEquals(FacebookActivity::class.java.name, login.intent.component?.className)
        // A cancel with no data intent stands for a Facebook login that ended without a sign-in.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        // settle runs the work that the result queued, so that the error text is on screen before
        // the check.
        AppRun.settle()
        assertTrue(main.getString(R.string.error_common) in AppRun.texts(main))
    }

    /** The device has Google Play services, which Robolectric's device lacks; the Google card shows only with them. */
    @Implements(GoogleApiAvailabilityLight::class)
    class PlayServicesPresent {
        /**
         * Answers SUCCESS for every context, so any check for Play services on this device passes.
         */
        @Implementation fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    /** Taps [card] with [account] ("<id> <name>") as the device's Google account. */
    private fun tapWithGoogleAccount(card: View, account: String) {
        // The property is set only for the tap. The finally clears it even if the tap throws, so
        // later taps see no account.
        System.setProperty("credentials.google_account", account)
        try {
            AppRun.tap(card)
        } finally {
            System.clearProperty("credentials.google_account")
        }
    }

    @Test
    @Config(shadows = [PlayServicesPresent::class])
    fun googleAccountSignsUp() {
        // The register screen is checked first and the login tab after it, both with and without a
        // device account.
        val (main, tab) = loginTab()
        // The register screen's Google card: with no account, the message and the add-account screen; with one, its social sign-up.
        AppRun.tap(tab.requireView().findViewById(R.id.registerTextView))
        val register = AppRun.follow(main) as RegisterActivity
        AppRun.tap(register.findViewById(R.id.second_card))
        assertTrue(register.getString(R.string.error_no_google_account) in AppRun.texts(register))
        assertEquals(Settings.ACTION_ADD_ACCOUNT, shadowOf(register).nextStartedActivity.action)
        tapWithGoogleAccount(register.findViewById(R.id.second_card), "rita@example.com Rita Register")
        // On the register screen the sheet belongs to the activity's fragment manager, while on
        // the login tab it belongs to the tab's child fragment manager.
        val sheet = register.supportFragmentManager.fragments.filterIsInstance<SocialRegisterDialog>().single()
        AppRun.tap(SocialRegisterBinding.bind(sheet.requireView()).confirmButton)
        assertEquals("Rita Register", AppRun.server.state.users.single { it.social == "google" && it.socialId == "rita@example.com" }.name)
        assertEquals(VerifyMobileActivity::class.java.name, shadowOf(register).nextStartedActivity.component?.className)
        // Ends the register screen before the login tab's Google card is used.
        register.finish()
        val google = tab.requireView().findViewById<View>(R.id.second_card)
        // No Google account on the device: Credential Manager finds none, and the add-account screen opens.
        AppRun.tap(google)
        assertTrue(main.getString(R.string.error_no_google_account) in AppRun.texts(main))
        assertEquals(Settings.ACTION_ADD_ACCOUNT, shadowOf(main).nextStartedActivity.action)
        // With the device's account named, its credential goes to the social sign-up, which signs the new user in.
        tapWithGoogleAccount(google, "gina@example.com Gina Google")
        val dialog = tab.childFragmentManager.fragments.filterIsInstance<SocialRegisterDialog>().single()
        AppRun.tap(SocialRegisterBinding.bind(dialog.requireView()).confirmButton)
        val user = AppRun.server.state.users.single { it.social == "google" && it.socialId == "gina@example.com" }
        assertEquals("Gina Google", user.name)
        // The session holds the username that the server gave the new Google user, not the
        // account's display name.
        assertEquals(user.username, GlobalContext.get().get<SessionManager>().userInfo?.username)
        assertEquals(VerifyMobileActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun socialSignUpPicksACountryAndGoesOnToVerify() {
        val (main, tab) = loginTab()
        // The Graph "me" answer of a Facebook sign-in, handed to the app's profile callback.
        FacebookProfileCallback(tab).onCompleted(JSONObject().put("id", "fb-1001").put("name", "Fay Book"), null)
        AppRun.settle()
        val dialog = tab.childFragmentManager.fragments.filterIsInstance<SocialRegisterDialog>().single()
        val sheet = SocialRegisterBinding.bind(dialog.requireView())
        // On this sheet the country picker opens from the edit text itself, not from a prefix
        // layout.
        AppRun.tap(sheet.countryCodeEditText.findViewById(R.id.customEditTextView))
        val picker = AppRun.start(shadowOf(main).nextStartedActivity) as SpinnerPickerActivity
        val rows = picker.findViewById<RecyclerView>(R.id.list_layout)
        AppRun.tap((0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewsWithText("Singapore").isNotEmpty() })
        AppRun.tap(sheet.confirmButton)
        val user = AppRun.server.state.users.single { it.socialId == "fb-1001" }
        // The Singapore row saves the country whose code is "sg", so the pick reaches the server
        // with the sign-up.
        assertEquals("sg", user.country.code)
        assertEquals(VerifyMobileActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun aVerifiedSocialUserRestartsAtTheSplash() {
        val state = AppRun.server.state
        // The user already exists with this Facebook id and a mobile, and is not pending
        // verification.
        state.addUser(state.countries[0], "60123459301", "fay_known", "111111").apply { social = "facebook"; socialId = "fb-1002" }
        val (main, tab) = loginTab()
        FacebookProfileCallback(tab).onCompleted(JSONObject().put("id", "fb-1002").put("name", "Fay Known"), null)
        AppRun.settle()
        val dialog = tab.childFragmentManager.fragments.filterIsInstance<SocialRegisterDialog>().single()
        AppRun.tap(SocialRegisterBinding.bind(dialog.requireView()).confirmButton)
        // A match on the Facebook id signs in the stored user and restarts the app at the splash.
        // The session then holds fay_known, not the Graph name Fay Known.
        assertEquals(CustomSplashScreenActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertEquals("fay_known", GlobalContext.get().get<SessionManager>().userInfo?.username)
    }

    /**
     * Collects every view under this one whose text contains text, case-insensitively.
     */
    private fun View.findViewsWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
}
