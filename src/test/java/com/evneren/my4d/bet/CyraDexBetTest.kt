package com.evneren.my4d.bet

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.SessionManager
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.module.bet.ui.activity.HowToBetActivity
import com.evneren.my4d.module.bet.ui.activity.boxTextView
import com.evneren.my4d.module.bet.ui.activity.iBoxTextView
import com.evneren.my4d.module.bet.ui.activity.rvTextView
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
import org.robolectric.Shadows.shadowOf

/** A CyraDex bet from the home tab (a first visit opens its how-to guide): number, options and amount on the keypad, then confirmed and placed. */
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
        val bet = AppRun.start(shadowOf(main).nextStartedActivity) as CyraDexActivity
        // A first visit opens the how-to guide.
        assertEquals(HowToBetActivity::class.java.name, shadowOf(bet).nextStartedActivity?.component?.className)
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
        // A round each with RV, Box and iBox, Small 2: each round shows its option.
        with(bet.binding) {
            val keys = with(keypadLayout) { listOf(keypad0, keypad1, keypad2, keypad3, keypad4, keypad5, keypad6, keypad7, keypad8, keypad9) }
            for ((number, option) in listOf("2345" to rvTextView, "3456" to boxTextView, "4567" to iBoxTextView)) {
                AppRun.tap(numberSetCardView)
                number.forEach { AppRun.tap(keys[it - '0']) }
                AppRun.tap(option)
                AppRun.tap(smallAmountTextView)
                AppRun.tap(keypadLayout.keypad2)
                AppRun.tap(keypadLayout.keypadAdd)
            }
        }
        val rounds = AppRun.texts(bet)
        assertTrue("$rounds", rounds.containsAll(listOf("2345 RV", "3456 Box", "4567 iBox")))
        // The third round edited while the first is removed: save changes that round and keeps the others.
        val rows = bet.binding.betListLayout.recyclerView
        fun row(position: Int) = rows.getChildAt(position) as ViewGroup
        AppRun.tap(row(2).getChildAt(3))
        AppRun.tap(row(0).getChildAt(4))
        with(bet.binding) {
            AppRun.tap(bigAmountTextView)
            AppRun.tap(keypadLayout.keypad7)
            AppRun.tap(keypadLayout.keypadSave)
        }
        val edited = (0 until rows.childCount).map { (row(it).getChildAt(0) as TextView).text.toString() to (row(it).getChildAt(1) as TextView).text.toString() }
        assertEquals(listOf("2345 RV" to "S 2", "3456 Box" to "B 7 S 2", "4567 iBox" to "S 2"), edited)
        // The toolbar's refresh loads the pools and their draw dates again.
        val loads = AppRun.server.received.count { it.path == "bet/lottery-pools" }
        AppRun.tap(bet.binding.toolbarLayout.toolbarRefreshImageView)
        assertEquals(loads + 1, AppRun.server.received.count { it.path == "bet/lottery-pools" })
    }

    @Test
    fun confirmedBetOfEachLengthIsPlacedAndPaid() {
        val (user, bet) = enterBet("60123458002", 100.0, 1)
        // A round of each other length the screen offers (2D to 6D): 2D and 3D on A1, 5D and 6D on Big, 5 each.
        with(bet.binding) {
            val lengths = (0 until numberSetRecyclerView.childCount).map { numberSetRecyclerView.getChildAt(it) as TextView }
            for ((length, field) in listOf(2 to a1AmountTextView, 3 to a1AmountTextView, 5 to bigAmountTextView, 6 to bigAmountTextView)) {
                AppRun.tap(lengths.single { it.text == "${length}D" })
                AppRun.tap(numberSetCardView)
                with(keypadLayout) { listOf(keypad1, keypad2, keypad3, keypad4, keypad5, keypad6).take(length).forEach { AppRun.tap(it) } }
                AppRun.tap(field)
                AppRun.tap(keypadLayout.keypad5)
                AppRun.tap(keypadLayout.keypadAdd)
            }
        }
        AppRun.tap(bet.binding.betButton)
        val confirm = AppRun.follow(bet)
        assertTrue("${AppRun.texts(confirm)}", AppRun.texts(confirm).contains("MYR 25.00"))
        AppRun.tap(confirm.findViewById<View>(R.id.confirmButton))
        val order = AppRun.follow(confirm)
        val placed = state.bets.single { it.userId == user.id }
        assertEquals(listOf("1234", "12", "123", "12345", "123456"), placed.rounds.map { it.number })
        assertEquals(75.0, user.balance, 0.001)
        assertEquals(OrderDetailActivity::class.java, order.javaClass)
        assertTrue(AppRun.texts(order).contains(placed.idLabel))
    }
}
