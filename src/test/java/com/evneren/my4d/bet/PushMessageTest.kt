package com.evneren.my4d.bet

import android.content.Intent
import android.widget.TextView
import app.core.ActionEventBus
import app.core.ActionType
import app.dialog.MessageFragment
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.base.FCMMessage
import com.evneren.my4d.manager.ActionEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * A push message on the main screen: the message the push service posts on the app's bus (no push service is in the
 * build) opens the message sheet with its title and body; OK closes it and asks the screens to refresh.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun pushMessageShowsAndOkClosesIt() {
        val (_, main) = SignedInHome.open("60123459601", 10.0)
        val bus = GlobalContext.get().get<ActionEventBus>()
        val posted = ArrayList<ActionType>()
        bus.events.subscribe { posted.add(it.action) }
        bus.postEvent(ActionEvent(ActionType.NOTIFICATION_RECEIVED,
            Intent().putExtra("OBJECT", FCMMessage("Results are out", "Draw 1234 results are posted.", "result"))))
        AppRun.settle()
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single().requireView()
        assertEquals("Results are out", sheet.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("Draw 1234 results are posted.", sheet.findViewById<TextView>(R.id.messageText).text.toString())
        AppRun.tap(sheet.findViewById<TextView>(R.id.positiveButton))
        assertTrue(main.supportFragmentManager.fragments.none { it is MessageFragment })
        assertTrue(ActionType.BO_REFRESH in posted)
    }
}
