/*
 * Drives a full password login through the real screens under Robolectric, using the stub server
 * in AppRun as the back end. The main screen is launched and followed, the login tab's fragment is
 * found, and the prefix picker is started from the intent that the tab recorded. The typed mobile
 * and password then go to the server. The test passes only if the server finds its user by the
 * picked prefix joined to the typed digits, and the session then holds that user.
 */
package com.evneren.my4d.auth

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.SessionManager
import auth.social.SocialLoginFragment
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Log in: on the main screen's login tab a person picks their country's prefix, types their mobile and password and taps log in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun logInWithMobileAndPassword() {
        // The stored mobile is the Singapore row's prefix followed by the typed 81230001, so a
        // different pick or number finds no user and the login fails.
        AppRun.server.state.addUser(AppRun.server.state.countries[1], "6581230001", "alice", "secret12")
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        AppRun.tap(main.binding.loginLayout)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SocialLoginFragment>().single().requireView()
        // Singapore is picked from the country list.
        AppRun.tap(tab.findViewById<View>(R.id.mobileEditText).findViewById(R.id.customPrefixLayout))
        // The prefix tap only records the picker's intent, and the picker becomes a live activity
        // only when AppRun starts it.
        val picker = AppRun.start(shadowOf(main).nextStartedActivity) as SpinnerPickerActivity
        val rows = picker.findViewById<RecyclerView>(R.id.list_layout)
        // findViewsWithText matches text case-insensitively and by containment, so single() fails
        // if no row, or more than one row, shows Singapore.
        AppRun.tap((0 until rows.childCount).map { rows.getChildAt(it) }.single { row ->
            ArrayList<View>().also { row.findViewsWithText(it, "Singapore", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        })
        AppRun.type(tab.findViewById<View>(R.id.mobileEditText).findViewById(R.id.customEditTextView), "81230001")
        AppRun.type(tab.findViewById<View>(R.id.passwordEditText).findViewById(R.id.customEditTextView), "secret12")
        AppRun.tap(tab.findViewById(R.id.loginButton))
        // The login tab reopens the main screen, signed in, and the user is stored.
        assertTrue(main.isFinishing)
        // follow returns the screen that the finishing main screen started, which here is a new
        // main screen.
        val signedIn = AppRun.follow(main)
        assertEquals(MainActivity::class.java, signedIn.javaClass)
        assertEquals("alice", GlobalContext.get().get<SessionManager>().userInfo?.username)
    }
}
