/*
 * Reaches the contact screen through the drawer icon and settings. It checks that the four contact
 * labels close the screen's texts, then taps each list row and checks the intent that row starts.
 * Each intent is read back from the contact screen's shadow before the next tap, so every intent
 * is matched to its own row.
 */
package com.evneren.my4d.main

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.evneren.my4d.AppRun
import com.evneren.my4d.module.main.ui.activity.ContactUsActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Contact us, from settings: the CMS contacts less the WhatsApp service keys; the phone row dials, the email row mails, WhatsApp and Telegram open their chats. */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun eachContactOpensItsApp() {
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        AppRun.tap(main.binding.toolbarSection.drawerFrameLayout)
        val settings = AppRun.start(shadowOf(main).nextStartedActivity) as SettingActivity
        AppRun.tap(settings.binding.contactUsLinearLayout)
        val screen = AppRun.start(shadowOf(settings).nextStartedActivity) as ContactUsActivity
        val list: RecyclerView = screen.findViewById(2131231557)
        // Only the last four texts are compared, so text above the list does not affect the check.
        // Their order matches the child indices tapped below: 0 is WhatsApp, 1 Telegram, 2 Phone
        // and 3 Email.
        assertEquals(listOf("Whatsapp", "Telegram", "Phone", "Email"), AppRun.texts(screen).takeLast(4))

        AppRun.tap(list.getChildAt(2))
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+60123000000", dial.dataString)
        AppRun.tap(list.getChildAt(3))
        assertEquals("mailto:support@my4d.standin.invalid", shadowOf(screen).nextStartedActivity.dataString)
        // WhatsApp's chat by the number's jid, Telegram by the user name.
        AppRun.tap(list.getChildAt(0))
        // The WhatsApp row starts an intent that carries the chat intent under EXTRA_INTENT, so
        // the jid is read from that inner intent rather than from the started one.
        val chat = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("60123000000@s.whatsapp.net", chat.getStringExtra("jid"))
        AppRun.tap(list.getChildAt(1))
        assertEquals("tg://resolve?domain=my4d_standin", shadowOf(screen).nextStartedActivity.dataString)
    }
}
