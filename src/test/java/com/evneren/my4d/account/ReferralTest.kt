/*
 * Seeds a referrer with balance 50 and a friend it referred whose deposit of 30 is approved, signs
 * the referrer in and opens the referral screen from the main list. The first tab's link is
 * checked on screen, in the clipboard and in the share intent. The second tab lists the friend,
 * whose detail dialog shows the deposit time and turnover, opens a transfer of 10 and then renames
 * the friend. Balances and names are read back from the server state.
 */
package com.evneren.my4d.account

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.core.SessionManager
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.common.view.CustomSpinnerEditText
import com.evneren.my4d.module.account.ui.activity.MyReferralActivity
import com.evneren.my4d.module.wallet.ui.activity.TransferActivity
import com.evneren.my4d.server.response.UserCover
import com.evneren.my4d.stub.ServerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Referrals from the home tab's menu: the link copied and shared, the referred users listed, one of them sent money and renamed from its detail (its last deposit and turnover shown, its new name listed). */
@RunWith(RobolectricTestRunner::class)
class ReferralTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun linkListAndRename() {
        val state = AppRun.server.state
        val my = state.countries[0]
        // Starts at 50; the transfer of 10 below leaves 40.
        val user = state.addUser(my, state.mobileKey("123459011", my), "referrer1", "111111").also { it.balance = 50.0 }
        val friend = state.addUser(my, state.mobileKey("123459012", my), "friend1", "111111").also { it.referrerId = user.id }
        // Created an hour ago; once approved it is the detail's last deposit, and the friend's 40
        // checked later is this 30 plus the 10 sent.
        val deposit = ServerState.Deposit(state.newId(), friend.id, 30.0, "MYR", 30.0, "11", null, null, state.now() - 3600).also { state.deposits.add(it) }
        state.approveDeposit(deposit.id)
        GlobalContext.get().get<SessionManager>().let {
            it.setUserInfo(UserCover(state.issueToken(user), "my", "MYR", null, null, user.username, user.mobile, false, null))
            it.isLoggedIn = true
        }
        val main = AppRun.follow(AppRun.launch())
        AppRun.tap(main.findViewById<RecyclerView>(R.id.secondList).getChildAt(2)) // the referral program
        val screen = AppRun.follow(main) as MyReferralActivity
        // The expected link is the server's base followed by the user's referral code.
        val link = state.referralLinkBase + user.referralCode
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains(link))
        AppRun.tap(screen.findViewById(R.id.copy_button))
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Share hands the link to the system's share sheet.
        AppRun.tap(screen.findViewById(R.id.share_image_view))
        // The share goes through a chooser, which carries the actual share intent under
        // EXTRA_INTENT.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT))

        // The referred users' tab lists the friend; their detail's rename saves a custom name.
        AppRun.tap(screen.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view)
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("friend1"))
        val list = screen.findViewById<View>(R.id.footer_section).findViewById<RecyclerView>(R.id.list)
        AppRun.tap(list.getChildAt(0))
        fun dialogs(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + dialogs(it.childFragmentManager) }
        // Searches fragments at every depth and takes the last dialog in the list that is added
        // and not being removed.
        fun dialog() = dialogs((screen as FragmentActivity).supportFragmentManager).filterIsInstance<DialogFragment>().last { it.isAdded && !it.isRemoving }
        // The detail shows the friend's last deposit and turnover.
        assertEquals(state.time(deposit.createdAt), dialog().requireView().findViewById<TextView>(R.id.first_label).text.toString())
        assertEquals("0.00", dialog().requireView().findViewById<TextView>(R.id.second_label).text.toString())
        // The detail's transfer opens the transfer screen for the friend, which sends them the amount.
        AppRun.tap(dialog().requireView().findViewById(R.id.second_button))
        val transfer = AppRun.start(shadowOf(screen).nextStartedActivity)
        assertEquals(TransferActivity::class.java, transfer.javaClass)
        AppRun.type(transfer.findViewById<View>(R.id.amountInput).findViewById(R.id.customEditTextView), "10")
        AppRun.tap(transfer.findViewById(R.id.transferButton))
        // Both end at 40: the friend had 30 and gains 10, and the referrer had 50 and loses 10.
        assertEquals(40.0, friend.balance, 0.001)
        assertEquals(40.0, user.balance, 0.001)

        // The row is tapped again to reopen the detail after the transfer screen.
        AppRun.tap(list.getChildAt(0))
        AppRun.tap(dialog().requireView().findViewById(R.id.first_button))
        val rename = dialog().requireView()
        // The rename dialog's input uses the id vForgotPasswordMobileCode.
        AppRun.type(rename.findViewById<CustomSpinnerEditText>(R.id.vForgotPasswordMobileCode).findViewById(R.id.customEditTextView), "Best Friend")
        Thread.sleep(600)
        AppRun.tap(rename.findViewById(R.id.submitButton))
        // The custom name is stored on the referrer, keyed by the friend's id.
        assertEquals("Best Friend", user.customNames[friend.id])
        // The list shows the new name.
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("Best Friend"))
    }
}
