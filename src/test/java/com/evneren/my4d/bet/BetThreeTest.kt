package com.evneren.my4d.bet

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.my4d.module.bet.ui.activity.HowToBetThreeActivity
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime

/** BetThree from the home tab: its how-to guide on the toolbar; the bet text with the ABS 3 pm switch on, the order priced by the server, then placed. */
@RunWith(RobolectricTestRunner::class)
class BetThreeTest {
    private val state = AppRun.server.state
    private val clock = state.now

    @After fun tearDown() {
        state.now = clock
        stopKoin()
    }

    @Test
    fun absThreePmTextIsPricedAndPlaced() {
        // The server's clock at 10 AM of a draw day (a Wednesday), so its 3 PM draw is open.
        state.now = { ZonedDateTime.of(LocalDate.of(2026, 12, 16), LocalTime.of(10, 0), state.zone).toEpochSecond() }
        val (user, main) = SignedInHome.open("60123459201", 50.0)
        AppRun.tap(main.findViewById<View>(R.id.betThreeLinearLayout))
        val bet = AppRun.follow(main) as BetThreeActivity
        AppRun.tapMenu(bet, R.id.button_complete)
        assertEquals(HowToBetThreeActivity::class.java.name, shadowOf(bet).nextStartedActivity.component!!.className)
        AppRun.type(bet.findViewById<EditText>(R.id.betThreeInputEditText), "D\n#MP\n1234#1#1")
        AppRun.tap(bet.findViewById<View>(R.id.absCardView))
        assertTrue(bet.findViewById<CompoundButton>(R.id.absSwitch).isChecked)
        AppRun.tap(bet.findViewById<View>(R.id.checkOrderImageView))
        // Big 1 and Small 1 on two pools.
        assertEquals("MYR 4.00", bet.findViewById<TextView>(R.id.totalAmountTextView).text.toString())
        AppRun.tap(bet.findViewById<View>(R.id.buyButton))
        val placed = state.bets.single { it.userId == user.id }
        assertTrue(placed.threePm)
        assertEquals(listOf("M", "P"), placed.pools)
        assertEquals(46.0, user.balance, 0.001)
        val order = AppRun.follow(bet)
        assertEquals(OrderDetailActivity::class.java, order.javaClass)
    }
}
