/*
 * Runs two wallet jobs from a cold launch: each test adds users to the server's state, signs in
 * through the login tab by typing the mobile and password, opens the wallet tab and taps a card to
 * reach TransferActivity or WithdrawActivity. After the submit it reads the balances straight from
 * the server's user objects, then the history intent the screen started and its OPEN_TYPE extra.
 * The two helpers cover typing into the app's input widgets and turning a queued intent into a
 * running activity.
 */
package com.evneren.my4d.wallet

import android.app.Activity
import android.view.View
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.my4d.module.wallet.ui.activity.TransferActivity
import com.evneren.my4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.my4d.stub.ServerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Wallet jobs from the app's start: a signed-in user transfers to another user by mobile, and withdraws to their bank. */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    /**
     * The Koin context is global to the JVM; stopping it after each test keeps one test's objects
     * from leaking into the next.
     */
    @After fun tearDown() = stopKoin()

    private fun type(root: View, id: Int, text: String) {
        // The app's inputs may wrap their edit text under the id customEditTextView; findViewById
        // gives null when the field has no such child, and the text then goes to the view with the
        // given id itself.
        AppRun.type(root.findViewById<View>(id).findViewById(R.id.customEditTextView) ?: root.findViewById(id), text)
    }

    /**
     * Robolectric's nextStartedActivity removes the intent from its queue, so call this once per
     * started screen, after the tap that starts it.
     */
    private fun next(activity: Activity): Activity = AppRun.start(shadowOf(activity).nextStartedActivity)

    @Test
    fun transferToAnotherUserByMobile() {
        val state = AppRun.server.state
        val my = state.countries.first { it.code == "my" }
        // A starting balance of 100.0 makes the transfer of 30 leave 70.0.
        val sender = state.addUser(my, "60123450001", "sender1", "secret123").also { it.balance = 100.0 }
        val receiver = state.addUser(my, "60123450002", "receiver1", "secret123")

        val main = AppRun.follow(AppRun.launch())
        AppRun.tap(main.findViewById<View>(2131231327)) // the login tab
        // The mobile is typed without the leading 60 that the stored mobile 60123450001 has.
        type(main.window.decorView, R.id.mobileEditText, "123450001")
        type(main.window.decorView, R.id.passwordEditText, "secret123")
        AppRun.tap(main.findViewById<View>(R.id.loginButton))
        val signedIn = AppRun.follow(main) // the main screen the login opens
        AppRun.tap(signedIn.findViewById<View>(2131231817)) // the wallet tab
        // The balance set on the server user shows on the wallet tab with two decimals.
        assertTrue(AppRun.texts(signedIn).contains("MYR 100.00"))
        AppRun.tap(signedIn.findViewById<View>(R.id.cardThree))
        val transfer = next(signedIn)
        assertEquals(TransferActivity::class.java, transfer.javaClass)
        type(transfer.window.decorView, R.id.mobileInput, "123450002")
        type(transfer.window.decorView, R.id.amountInput, "30")
        AppRun.tap(transfer.findViewById<View>(R.id.transferButton))
        // 100 − 30 = 70 for the sender, and the receiver ends at 30.0; both are read from the
        // server's objects, not from the screen.
        assertEquals(70.0, sender.balance, 0.001)
        assertEquals(30.0, receiver.balance, 0.001)
        // The transfer screen closes on the user-transfer history.
        val history = shadowOf(transfer).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, history.component!!.className)
        assertEquals("USER_TRANSFER_ORDER", history.getStringExtra("OPEN_TYPE"))
        assertTrue(transfer.isFinishing)
    }

    @Test
    fun withdrawToTheUsersBank() {
        val state = AppRun.server.state
        val my = state.countries.first { it.code == "my" }
        val user = state.addUser(my, "60123450003", "withdrawer1", "secret123").also { it.balance = 100.0 }
        // The user has one saved bank, built on the first bank option with a 10-digit account
        // number, so the withdraw screen has an account to pay to.
        user.banks.add(ServerState.UserBank(state.newId(), user.id, state.bankOptions.first(), "Withdrawer", "1234567890", state.now()))

        val main = AppRun.follow(AppRun.launch())
        AppRun.tap(main.findViewById<View>(2131231327)) // the login tab
        type(main.window.decorView, R.id.mobileEditText, "123450003")
        type(main.window.decorView, R.id.passwordEditText, "secret123")
        AppRun.tap(main.findViewById<View>(R.id.loginButton))
        val signedIn = AppRun.follow(main) // the main screen the login opens
        AppRun.tap(signedIn.findViewById<View>(2131231817)) // the wallet tab
        AppRun.tap(signedIn.findViewById<View>(R.id.cardTwo))
        val withdraw = next(signedIn)
        assertEquals(WithdrawActivity::class.java, withdraw.javaClass)
        type(withdraw.window.decorView, R.id.amountInput, "40")
        AppRun.settle()
        // 40 MYR is shown as USD 8.40, that is 0.21 USD per MYR on the rates the screen uses; the
        // line must already be on screen after settle.
        assertTrue(AppRun.texts(withdraw).contains("You will receive MYR 40.00 / USD 8.40"))
        AppRun.tap(withdraw.findViewById<View>(R.id.submitButton))
        // 100 − 40 = 60, and exactly one withdrawal row belongs to this user.
        assertEquals(60.0, user.balance, 0.001)
        assertEquals(1, state.withdrawals.count { it.userId == user.id })
        // The withdraw screen closes on the withdrawal history.
        val history = shadowOf(withdraw).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, history.component!!.className)
        assertEquals("WITHDRAW_ORDER", history.getStringExtra("OPEN_TYPE"))
    }
}
