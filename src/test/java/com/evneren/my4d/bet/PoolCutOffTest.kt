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
        AppRun.tap(main.findViewById<View>(R.id.cyraDexLinearLayout))
        val bet = AppRun.follow(main) as CyraDexActivity
        with(bet.binding) {
            AppRun.tap(betOptionRecyclerView.getChildAt(0))
            AppRun.tap(numberSetCardView)
            with(keypadLayout) { listOf(keypad1, keypad2, keypad3, keypad4).forEach { AppRun.tap(it) } }
            AppRun.tap(bigAmountTextView)
            AppRun.tap(keypadLayout.keypad5)
            AppRun.tap(keypadLayout.keypadAdd)
            AppRun.tap(betButton)
        }
        val confirm = AppRun.follow(bet)
        val sent = AppRun.server.received.count { it.path == "bet" }
        AppRun.tap(confirm.findViewById<View>(R.id.confirmButton))
        assertEquals(sent, AppRun.server.received.count { it.path == "bet" })
        assertTrue(AppRun.texts(confirm).toString(), AppRun.texts(confirm).contains(confirm.getString(R.string.blocked_bet)))
        assertTrue(state.bets.none { it.userId == user.id })
        assertEquals(100.0, user.balance, 0.001)
    }
}
