/*
 * Covers the wallet history screen. The companion's openOrderHistory places a bet for a new wallet
 * user, opens history from the wallet tab's fourth card, checks the seven tab titles and selects
 * the Order tab. The first test taps the order row and checks the OrderDetailActivity it starts.
 * The second test adds a deposit straight to the server state, stays on the first page, and checks
 * that its row opens exactly one HistoryDetailBottomFragment whose title, status, time and amount
 * match the deposit.
 */
package com.evneren.my4d.wallet

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.main.HistoryDetailBottomFragment
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.my4d.stub.ServerState
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The history from the wallet tab: a tab per history type, the order page, and a row's detail (an order's screen, another row's sheet). */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @After fun tearDown() = stopKoin()

    companion object {
        /** A signed-in user's bet of 1234 Big 5 on Magnum, shown on the history's order page; returns the bet and that page's screen. */
        fun openOrderHistory(mobile: String): Triple<ServerState.User, ServerState.Bet, Activity> {
            val state = AppRun.server.state
            val (user, main) = WalletTabTest.openWalletTab(mobile, 100.0)
            // One round on 1234 with a big stake of 5, on M, for the first open draw. It is placed
            // in the server state before history is opened.
            val bet = state.placeBet(user, "bet_one", listOf(ServerState.Round("1234", false, false, false, mapOf("big" to 5.0))),
                listOf("M"), state.openDraws().first(), null, false)
            AppRun.tap(main.findViewById<View>(R.id.cardFour))
            val history = AppRun.start(shadowOf(main).nextStartedActivity) as HistoryActivity
            val tabs = history.findViewById<TabLayout>(R.id.tab_layout)
            // The titles are checked in order because the Order tab is then selected by index 2.
            assertEquals(listOf("Deposit", "Withdraw", "Order", "Hit", "Transfer", "Rebate", "Wallet"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
            AppRun.tap(tabs.getTabAt(2)!!.view)
            // The main looper is advanced by one second and settled before the caller reads the
            // selected page's rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); AppRun.settle()
            return Triple(user, bet, history)
        }
    }

    @Test
    fun orderRowOpensItsDetail() {
        val (_, bet, history) = openOrderHistory("60123457401")
        // Rows are matched by prefix, since a row's text starts with the bet's id label.
        assertTrue(AppRun.texts(history).toString(), AppRun.texts(history).any { it.startsWith(bet.idLabel) })
        val page = history.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)
        // The pager's first child is its inner RecyclerView. The holder at adapter position 2 is
        // the Order page, and that page's own list holds the history rows.
        val list = (page.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<RecyclerView>(R.id.list)
        AppRun.tap(list.getChildAt(0))
        val detail = AppRun.start(shadowOf(history).nextStartedActivity)
        assertEquals(OrderDetailActivity::class.java, detail.javaClass)
        assertTrue(AppRun.texts(detail).toString(), AppRun.texts(detail).contains(bet.idLabel))
        // Its bet rows show: the round's number and stake.
        assertTrue(AppRun.texts(detail).toString(), AppRun.texts(detail).any { it.startsWith("1234") && "B 5" in it })
    }

    @Test
    fun depositRowOpensItsSheet() {
        val state = AppRun.server.state
        val (user, main) = WalletTabTest.openWalletTab("60123457403", 100.0)
        // The deposit is written straight into the server state: 30 MYR, credits 30, bank 11, two
        // null fields and the state's current time. No deposit flow through the screens is needed.
        val deposit = ServerState.Deposit(state.newId(), user.id, 30.0, "MYR", 30.0, "11", null, null, state.now()).also { state.deposits.add(it) }
        AppRun.tap(main.findViewById(R.id.cardFour))
        val history = AppRun.start(shadowOf(main).nextStartedActivity) as HistoryActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); AppRun.settle()
        val page = history.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)
        // Position 0 of the pager is the Deposit page, which is why no tab is tapped first.
        val list = (page.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.list)
        AppRun.tap(list.getChildAt(0))
        // Collects fragments recursively through each child fragment manager, so the sheet is
        // found whether it hangs off the activity or off another fragment.
        fun sheets(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + sheets(it.childFragmentManager) }
        val sheet = sheets(history.supportFragmentManager).filterIsInstance<HistoryDetailBottomFragment>().single()
        val texts = listOf(R.id.title_text, R.id.status_text, R.id.created_at_text, R.id.amount_text).map { sheet.requireView().findViewById<TextView>(it).text.toString() }
        // The expected time goes through the server state's time() on the deposit's createdAt, so
        // both sides use the same format.
        assertEquals(listOf("deposit · bank_transfer", "PENDING", state.time(deposit.createdAt), "30.00"), texts)
    }
}
