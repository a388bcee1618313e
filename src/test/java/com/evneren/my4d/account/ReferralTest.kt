package com.evneren.my4d.account

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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

/** Referrals from the home tab's menu: the link copied, the referred users listed, one of them sent money and renamed from its detail (its last deposit and turnover shown, its new name listed). */
@RunWith(RobolectricTestRunner::class)
class ReferralTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun linkListAndRename() {
        val state = AppRun.server.state
        val my = state.countries[0]
        val user = state.addUser(my, state.mobileKey("123459011", my), "referrer1", "111111").also { it.balance = 50.0 }
        val friend = state.addUser(my, state.mobileKey("123459012", my), "friend1", "111111").also { it.referrerId = user.id }
        val deposit = ServerState.Deposit(state.newId(), friend.id, 30.0, "MYR", 30.0, "11", null, null, state.now() - 3600).also { state.deposits.add(it) }
        state.approveDeposit(deposit.id)
        GlobalContext.get().get<SessionManager>().let {
            it.setUserInfo(UserCover(state.issueToken(user), "my", "MYR", null, null, user.username, user.mobile, false, null))
            it.isLoggedIn = true
        }
        val main = AppRun.follow(AppRun.launch())
        main.findViewById<RecyclerView>(R.id.secondList).getChildAt(2).performClick() // the referral program
        AppRun.settle()
        val screen = AppRun.follow(main) as MyReferralActivity
        val link = state.referralLinkBase + user.referralCode
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains(link))
        screen.findViewById<View>(R.id.copy_button).performClick()
        AppRun.settle()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The referred users' tab lists the friend; their detail's rename saves a custom name.
        screen.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        AppRun.settle()
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("friend1"))
        val list = screen.findViewById<View>(R.id.footer_section).findViewById<RecyclerView>(R.id.list)
        AppRun.tap(list.getChildAt(0))
        fun dialogs(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + dialogs(it.childFragmentManager) }
        fun dialog() = dialogs((screen as FragmentActivity).supportFragmentManager).filterIsInstance<DialogFragment>().last { it.isAdded && !it.isRemoving }
        // The detail shows the friend's last deposit and turnover.
        assertEquals(state.time(deposit.createdAt), dialog().requireView().findViewById<TextView>(R.id.first_label).text.toString())
        assertEquals("0.00", dialog().requireView().findViewById<TextView>(R.id.second_label).text.toString())
        // The detail's transfer opens the transfer screen for the friend, which sends them the amount.
        dialog().requireView().findViewById<View>(R.id.second_button).performClick()
        AppRun.settle()
        val transfer = AppRun.start(shadowOf(screen).nextStartedActivity)
        assertEquals(TransferActivity::class.java, transfer.javaClass)
        transfer.findViewById<View>(R.id.amountInput).findViewById<TextView>(R.id.customEditTextView).text = "10"
        transfer.findViewById<View>(R.id.transferButton).performClick()
        AppRun.settle()
        assertEquals(40.0, friend.balance, 0.001)
        assertEquals(40.0, user.balance, 0.001)

        list.getChildAt(0).performClick()
        AppRun.settle()
        dialog().requireView().findViewById<View>(R.id.first_button).performClick()
        AppRun.settle()
        val rename = dialog().requireView()
        rename.findViewById<CustomSpinnerEditText>(R.id.vForgotPasswordMobileCode).setEditTextText("Best Friend")
        Thread.sleep(600)
        rename.findViewById<View>(R.id.submitButton).performClick()
        AppRun.settle()
        assertEquals("Best Friend", user.customNames[friend.id])
        // The list shows the new name.
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("Best Friend"))
    }
}
