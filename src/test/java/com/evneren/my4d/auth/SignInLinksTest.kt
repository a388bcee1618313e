/*
 * Sets the WhatsApp and Telegram link values on the stub server, then opens the login tab and
 * afterwards the register screen. On each screen it checks that the fourth card and the third card
 * each start a view intent whose data is exactly the URL the server gave.
 */
package com.evneren.my4d.auth

import android.content.Intent
import android.view.View
import auth.social.SocialLoginFragment
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The WhatsApp and Telegram links that the CMS data sets open their URLs, on the login tab and the register screen. */
@RunWith(RobolectricTestRunner::class)
class SignInLinksTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun whatsappAndTelegramOpenTheirUrls() {
        val state = AppRun.server.state
        state.contacts["whatsapp_bot"] = "https://wa.me/60123000001"
        state.telegramLogin = "https://t.me/my4d_login_bot"
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        AppRun.tap(main.binding.loginLayout)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SocialLoginFragment>().single().requireView()
        // opened taps a view and returns the data of the next started intent only when that intent
        // is a view action. It returns null otherwise, so a card that starts nothing, or starts
        // something else, fails its check.
        fun opened(from: View): String? {
            AppRun.tap(from)
            return shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString
        }
        assertEquals(state.contacts["whatsapp_bot"], opened(tab.findViewById(R.id.fourth_card)))
        assertEquals(state.telegramLogin, opened(tab.findViewById(R.id.third_card)))

        AppRun.tap(tab.findViewById(R.id.registerTextView))
        val register = AppRun.start(shadowOf(main).nextStartedActivity)
        assertTrue(register is RegisterActivity)
        val footer = register.findViewById<View>(R.id.footerSection)
        // Puts more than 500 ms between the register link's tap and the footer card taps.
        Thread.sleep(600)
        // These checks read shadowOf(main), yet the intents come from the register screen;
        // Robolectric keeps one started-activity record for the whole app, so main's shadow sees
        // them.
        assertEquals(state.contacts["whatsapp_bot"], opened(footer.findViewById(R.id.fourth_card)))
        assertEquals(state.telegramLogin, opened(footer.findViewById(R.id.third_card)))
    }
}
