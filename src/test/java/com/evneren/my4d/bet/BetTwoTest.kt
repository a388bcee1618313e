package com.evneren.my4d.bet

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.my4d.module.bet.ui.activity.HowToBetTwoActivity
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BetTwo from the home tab: its how-to guide on the toolbar; a bet row typed on the in-app keyboard (another typed and cleared), the order priced by the server, then placed. */
@RunWith(RobolectricTestRunner::class)
class BetTwoTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun rowsTypedOnTheKeyboardArePricedAndPlaced() {
        val (user, main) = SignedInHome.open("60123459101", 50.0)
        AppRun.tap(main.findViewById<View>(R.id.betTwoLinearLayout))
        val bet = AppRun.follow(main) as BetTwoActivity
        AppRun.tapMenu(bet, R.id.actionHowToBet)
        assertEquals(HowToBetTwoActivity::class.java.name, shadowOf(bet).nextStartedActivity.component!!.className)
        val rows = bet.findViewById<ViewGroup>(R.id.numberLayout)
        fun row(i: Int) = rows.getChildAt(i).findViewById<EditText>(R.id.number_EditText)
        assertEquals(listOf("D", "#"), listOf(row(0).text.toString(), row(1).text.toString()))
        row(2).requestFocus(); AppRun.settle(2)
        val keyboard = bet.findViewById<ViewGroup>(R.id.betTwoKeyboard)
        assertTrue(keyboard.isShown)
        fun type(keys: String) = keys.forEach { key ->
            AppRun.tap((0 until keyboard.childCount).map { keyboard.getChildAt(it) }.first { it is TextView && it.text == key.toString() })
        }
        type("1234#2")
        // A second row, typed and then cleared with its row's clear icon, is not bought.
        row(3).requestFocus(); AppRun.settle(2)
        type("5678#3")
        AppRun.tap(rows.getChildAt(3).findViewById(R.id.clearImageView))
        AppRun.settle(2)
        assertEquals("", row(3).text.toString())
        AppRun.tap(bet.findViewById<View>(R.id.checkOrderImageView))
        // Big 2 on the three pools of the user's package.
        assertEquals("MYR 6.00", bet.findViewById<TextView>(R.id.totalAmountTextView).text.toString())
        AppRun.tap(bet.findViewById<View>(R.id.buyButton))
        val placed = AppRun.server.state.bets.single { it.userId == user.id }
        assertEquals(listOf("1234"), placed.rounds.map { it.number })
        assertEquals(44.0, user.balance, 0.001)
        val order = AppRun.follow(bet)
        assertEquals(OrderDetailActivity::class.java, order.javaClass)
        assertTrue(AppRun.texts(order).contains(placed.idLabel))
    }
}
