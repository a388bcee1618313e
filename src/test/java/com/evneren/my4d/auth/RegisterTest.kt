package com.evneren.my4d.auth

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.core.SessionManager
import auth.social.SocialLoginFragment
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Register with OTP: from the login tab's register link, in Malaysia, where the OTP is needed; its terms open from the form. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun registerWithOtpFromTheLoginTab() {
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        AppRun.tap(main.binding.loginLayout)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SocialLoginFragment>().single().requireView()
        AppRun.tap(tab.findViewById(R.id.registerTextView))
        val register = AppRun.follow(main) as RegisterActivity
        fun field(id: Int) = register.findViewById<View>(id)
        fun type(id: Int, text: String) = AppRun.type(field(id).findViewById(R.id.customEditTextView), text)
        fun error(id: Int) = field(id).findViewById<TextView>(R.id.errorMaterialTextView).text.toString()
        // The terms open in the app's web page.
        AppRun.tap(field(R.id.statusText))
        val terms = AppRun.start(shadowOf(register).nextStartedActivity)
        assertEquals(AppRun.server.state.termsUrl, shadowOf(terms.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // Name, password, a confirmation that differs, and the mobile; the OTP is sent to the mobile.
        type(R.id.firstInput, "carol")
        type(R.id.secondInput, "secret12")
        type(R.id.thirdInput, "secret13")
        type(R.id.fourthInput, "0187654321")
        AppRun.tap(field(R.id.fourthInput).findViewById(R.id.customExtraButton))
        val otp = AppRun.server.output.last { it.startsWith("OTP for 60187654321:") }.substringAfterLast(' ')
        type(R.id.fifthInput, otp)
        AppRun.tap(field(R.id.submitButton))
        assertEquals(register.getString(R.string.register_password_not_match), error(R.id.thirdInput))

        type(R.id.thirdInput, "secret12")
        Thread.sleep(600) // the submit button takes one tap per 500 ms
        AppRun.tap(field(R.id.submitButton))
        val user = AppRun.server.state.userByName("carol")!!
        assertEquals("60187654321", user.mobile)
        assertNull(user.dob) // the form asks no birthday
        assertEquals(MainActivity::class.java, AppRun.follow(register).javaClass)
        assertEquals("carol", GlobalContext.get().get<SessionManager>().userInfo?.username)
    }
}
