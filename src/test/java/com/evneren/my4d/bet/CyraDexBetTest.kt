package com.evneren.my4d.bet

import android.view.View
import app.core.SessionManager
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.my4d.server.response.UserCover
import com.evneren.my4d.stub.ServerState
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A CyraDex bet from the home tab: number and amount on the keypad, then confirmed and placed. */
@RunWith(RobolectricTestRunner::class)
class CyraDexBetTest {
    @After fun tearDown() = stopKoin()

    private val state get() = AppRun.server.state

    /** A signed-in user with [balance] opens CyraDex from the home tab, picks [pools] pools and adds 1234, Big 5. */
    private fun enterBet(mobile: String, balance: Double, pools: Int): Pair<ServerState.User, CyraDexActivity> {
        val user = state.addUser(state.countries.first(), mobile, "bettor$mobile", "secret1").also { it.balance = balance }
        // The session the login handler stores from the login answer.
        val cover = Gson().fromJson(Gson().toJson(mapOf("access_token" to state.issueToken(user),
            "user_country" to user.country.code, "currency" to user.country.currency,
            "username" to user.username, "mobile" to user.mobile)), UserCover::class.java)
        GlobalContext.get().get<SessionManager>().let {
            it.userInfo = cover; it.setCurrency(cover.currency)
        }
        val main = AppRun.follow(AppRun.launch())
        AppRun.tap(main.findViewById<View>(R.id.cyraDexLinearLayout))
        val bet = AppRun.follow(main) as CyraDexActivity
        with(bet.binding) {
            repeat(pools) { AppRun.tap(betOptionRecyclerView.getChildAt(it)) }
            AppRun.tap(numberSetCardView)
            with(keypadLayout) { listOf(keypad1, keypad2, keypad3, keypad4).forEach { AppRun.tap(it) } }
            AppRun.tap(bigAmountTextView)
            AppRun.tap(keypadLayout.keypad5)
            AppRun.tap(keypadLayout.keypadAdd)
        }
        return user to bet
    }

    @Test
    fun keypadNumberAndAmountMakeARoundPricedPerPool() {
        val (_, bet) = enterBet("60123458001", 100.0, 2)
        val shown = AppRun.texts(bet)
        assertTrue("$shown", shown.containsAll(listOf("1234", "B 5", "MYR 10.00")))
        assertTrue(bet.binding.betButton.isEnabled)
    }

    @Test
    fun confirmedBetIsPlacedAndPaid() {
        val (user, bet) = enterBet("60123458002", 100.0, 1)
        AppRun.tap(bet.binding.betButton)
        val confirm = AppRun.follow(bet)
        assertTrue("${AppRun.texts(confirm)}", AppRun.texts(confirm).contains("MYR 5.00"))
        AppRun.tap(confirm.findViewById<View>(R.id.confirmButton))
        val order = AppRun.follow(confirm)
        val placed = state.bets.single { it.userId == user.id }
        assertEquals(listOf("1234"), placed.rounds.map { it.number })
        assertEquals(95.0, user.balance, 0.001)
        assertEquals(OrderDetailActivity::class.java, order.javaClass)
        assertTrue(AppRun.texts(order).contains(placed.idLabel))
    }
}
