package com.evneren.my4d.bet

import android.view.View
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The cut-off rule: a CyraDex bet on a pool whose draw has closed is refused on the confirmation, with its message (the stand-in, its clock
 * a week back, would still take it), and nothing is paid.
 */
@RunWith(RobolectricTestRunner::class)
class PoolCutOffTest {
    private val state = AppRun.server.state
    private val clock = state.now

    @After fun tearDown() {
        state.now = clock
        stopKoin()
    }

    @Test
    fun betAfterThePoolsCutOffIsRefused() {
        // The pools were loaded a week ago: their draw's cut-off has passed by the time the person confirms.
        state.now = { clock() - 7 * 86400 }
        val (user, main) = SignedInHome.open("60123459501", 100.0)
        main.findViewById<View>(R.id.cyraDexLinearLayout).performClick(); AppRun.settle()
        val bet = AppRun.follow(main) as CyraDexActivity
        with(bet.binding) {
            betOptionRecyclerView.getChildAt(0).performClick(); AppRun.settle(2)
            numberSetCardView.performClick(); AppRun.settle(2)
            with(keypadLayout) { listOf(keypad1, keypad2, keypad3, keypad4).forEach { it.performClick(); AppRun.settle(2) } }
            bigAmountTextView.performClick(); AppRun.settle(2)
            keypadLayout.keypad5.performClick(); AppRun.settle(2)
            keypadLayout.keypadAdd.performClick(); AppRun.settle()
            betButton.performClick(); AppRun.settle()
        }
        val confirm = AppRun.follow(bet)
        val sent = AppRun.server.received.count { it.path == "bet" }
        confirm.findViewById<View>(R.id.confirmButton).performClick(); AppRun.settle()
        assertEquals(sent, AppRun.server.received.count { it.path == "bet" })
        assertTrue(AppRun.texts(confirm).toString(), AppRun.texts(confirm).contains(confirm.getString(R.string.blocked_bet)))
        assertTrue(state.bets.none { it.userId == user.id })
        assertEquals(100.0, user.balance, 0.001)
    }
}
