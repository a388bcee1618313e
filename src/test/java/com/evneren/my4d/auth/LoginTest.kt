package com.evneren.my4d.auth

import android.view.View
import android.widget.TextView
import app.core.SessionManager
import auth.social.SocialLoginFragment
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Log in: on the main screen's login tab a person types their mobile and password and taps log in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun logInWithMobileAndPassword() {
        AppRun.server.state.addUser(AppRun.server.state.countries.first(), "60123456789", "alice", "secret12")
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        main.binding.loginLayout.performClick()
        AppRun.settle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SocialLoginFragment>().single().requireView()
        tab.findViewById<View>(R.id.mobileEditText).findViewById<TextView>(R.id.customEditTextView).text = "0123456789"
        tab.findViewById<View>(R.id.passwordEditText).findViewById<TextView>(R.id.customEditTextView).text = "secret12"
        tab.findViewById<View>(R.id.loginButton).performClick()
        AppRun.settle()
        // The login tab reopens the main screen, signed in, and the user is stored.
        assertTrue(main.isFinishing)
        val signedIn = AppRun.follow(main)
        assertEquals(MainActivity::class.java, signedIn.javaClass)
        assertEquals("alice", GlobalContext.get().get<SessionManager>().userInfo?.username)
    }
}
