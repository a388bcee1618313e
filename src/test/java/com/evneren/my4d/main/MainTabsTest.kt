/*
 * Launches into the main screen signed out. It checks that the Home, Live Result and Log in labels
 * are present and that the wallet and profile tabs are hidden, then taps four tabs in turn. After
 * each tap, the fragment in fl_main_content must be of the expected class and visible.
 */
package com.evneren.my4d.main

import android.view.View
import androidx.fragment.app.Fragment
import app.callback2.LiveChatFragment
import app.dialog.BetFragment
import app.dialog.WebViewFragment
import auth.social.SocialLoginFragment
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The main screen: a signed-out person sees the bottom tabs and each tap switches the content. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun bottomTabsSwitchTheContent() {
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        val tabs = main.binding
        assertTrue(AppRun.texts(main).containsAll(listOf("Home", "Live Result", "Log in")))
        assertFalse(tabs.walletLayout.isShown || tabs.profileLayout.isShown)

        // The tab must be shown and laid out with a height above zero before it is tapped, so a
        // tap on a hidden or collapsed view fails here instead of doing nothing.
        fun tap(tab: View, shown: Class<out Fragment>) {
            assertTrue(tab.isShown && tab.height > 0)
            Thread.sleep(600) // the tabs take one tap per 500 ms
            AppRun.tap(tab)
            // The fragment is looked up by its container id, so whichever fragment last filled the
            // frame is the one compared.
            val content = main.supportFragmentManager.findFragmentById(R.id.fl_main_content)
            assertEquals(shown, content?.javaClass)
            assertTrue(content!!.isVisible)
        }
        tap(tabs.loginLayout, SocialLoginFragment::class.java)
        tap(tabs.liveResultLayout, WebViewFragment::class.java)
        tap(tabs.liveChatLayout, LiveChatFragment::class.java)
        tap(tabs.homeLayout, BetFragment::class.java)
    }
}
