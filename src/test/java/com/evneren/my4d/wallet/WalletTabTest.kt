/*
 * Checks the wallet tab of a signed-in user: the balance shown, masked with asterisks after a tap
 * on iconTwo, and cardOne and cardFour starting DepositActivity and HistoryActivity. openWalletTab
 * skips the login screen: it adds the user to the server's state, stores a token that state issued
 * in the SessionManager from Koin and marks the session logged in, then launches the app and taps
 * the wallet tab.
 */
package com.evneren.my4d.wallet

import android.app.Activity
import android.view.View
import app.core.SessionManager
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity
import com.evneren.my4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.my4d.server.response.UserCover
import com.evneren.my4d.stub.ServerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wallet tab of a signed-in user: the balance, hidden on request, and the wallet's screens opened from it. */
@RunWith(RobolectricTestRunner::class)
class WalletTabTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun balanceHiddenOnRequestAndScreensOpened() {
        val main = openWalletTab("60123457101", 100.0).second
        assertTrue(AppRun.texts(main).toString(), AppRun.texts(main).contains("MYR 100.00"))
        AppRun.tap(main.findViewById<View>(R.id.iconTwo))
        assertTrue(AppRun.texts(main).toString(), AppRun.texts(main).contains("MYR *****"))
        // The masked text replaces the amount and does not sit beside it.
        assertFalse(AppRun.texts(main).contains("MYR 100.00"))
        AppRun.tap(main.findViewById<View>(R.id.cardOne))
        // Each started intent is read right after its own tap, since reading removes it from
        // Robolectric's queue.
        assertEquals(DepositActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        AppRun.tap(main.findViewById<View>(R.id.cardFour))
        assertEquals(HistoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    companion object {
        /** A user of [balance] signed in (the session the login stores) on the main screen's wallet tab. */
        fun openWalletTab(mobile: String, balance: Double): Pair<ServerState.User, Activity> {
            val state = AppRun.server.state
            val my = state.countries.first { it.code == "my" }
            // The username is wallet followed by the mobile, so distinct mobiles give distinct
            // usernames.
            val user = state.addUser(my, mobile, "wallet$mobile", "secret123").also { it.balance = balance }
            GlobalContext.get().get<SessionManager>().let {
                it.setUserInfo(UserCover(state.issueToken(user), "my", "MYR", null, null, user.username, user.mobile, false, null))
                // The user info and the logged-in flag are both stored before the launch, so the
                // app starts with the session already present.
                it.isLoggedIn = true
            }
            val main = AppRun.follow(AppRun.launch())
            AppRun.tap(main.findViewById<View>(2131231817)) // the wallet tab
            return user to main
        }
    }
}
