/*
 * Seeds a user, a friend it referred and two commissions, one from today and one from 2019, then
 * signs the user in. It walks from the main screen's list to the referral screen's third tab.
 * There it checks the empty-date errors, narrows the list to the recent commission with a date
 * range, and opens that commission's detail dialog to read the friend's name and order.
 */
package com.evneren.my4d.account

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.commission.BonusCommissionDialogFragment
import app.core.SessionManager
import app.dispatch.BonusCommissionFragment
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.account.ui.activity.MyReferralActivity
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
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Bonus commission: the referral hub's third tab checks its date fields, lists the commissions and opens one's detail. */
@RunWith(RobolectricTestRunner::class)
class BonusCommissionTest {
    /**
     * Koin's global context outlives the test; stopping it lets the next test's app start its own.
     */
    @After fun tearDown() = stopKoin()

    @Test
    fun listsTheCommissionsAndShowsOne() {
        val state = AppRun.server.state
        val my = state.countries[0]
        val user = state.addUser(my, state.mobileKey("123459041", my), "earner1", "111111")
        val friend = state.addUser(my, state.mobileKey("123459042", my), "friend2", "111111").also { it.referrerId = user.id }
        val today = LocalDate.now() // the last day the app's date picker offers
        // One hour after today's midnight in the server's zone, so it stays inside a range that
        // ends today.
        state.commissions.add(ServerState.Commission(state.newId(), user.id, friend.id, 77, 100.0, 5.0, today.atStartOfDay(state.zone).toEpochSecond() + 3600))
        val older = LocalDate.of(2019, 6, 1).atStartOfDay(state.zone).toEpochSecond()
        // June 2019 lies before the 2020-01-01 start picked below, so the search drops this one.
        state.commissions.add(ServerState.Commission(state.newId(), user.id, friend.id, 66, 100.0, 5.0, older))
        // The session is filled before launch, so the app starts signed in.
        GlobalContext.get().get<SessionManager>().let {
            it.setUserInfo(UserCover(state.issueToken(user), "my", "MYR", null, null, user.username, user.mobile, false, null))
            it.isLoggedIn = true
        }
        val main = AppRun.follow(AppRun.launch())
        AppRun.tap(main.findViewById<RecyclerView>(R.id.secondList).getChildAt(2)) // the referral program
        val screen = AppRun.follow(main) as MyReferralActivity
        AppRun.tap(screen.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.view)
        val page = screen.supportFragmentManager.fragments.filterIsInstance<BonusCommissionFragment>().single().requireView()
        fun error(id: Int) = page.findViewById<View>(id).findViewById<TextView>(R.id.errorMaterialTextView).takeIf { it.isShown }?.text?.toString()

        // Searching with no dates: each date field says it is required.
        AppRun.tap(page.findViewById(R.id.bonus_search_button))
        assertEquals("This field is required.", error(R.id.bonus_first_input))
        assertEquals("This field is required.", error(R.id.bonus_second_input))

        // The list holds both commissions; picking the dates from 2020-01-01 to today and searching leaves the recent one.
        val list = page.findViewById<View>(R.id.swipe_refresh_layout).findViewById<RecyclerView>(R.id.list)
        // Before any search the list shows both commissions, with no date filter.
        assertEquals(2, list.adapter!!.itemCount)
        fun pick(id: Int, date: LocalDate) {
            AppRun.tap(page.findViewById<View>(id).findViewById(R.id.customEditTextView))
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePicker months count from zero, so a LocalDate's month is shifted down by one.
            picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            AppRun.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        }
        pick(R.id.bonus_first_input, LocalDate.of(2020, 1, 1))
        pick(R.id.bonus_second_input, today)
        Thread.sleep(300)
        AppRun.tap(page.findViewById(R.id.bonus_search_button))
        assertEquals(1, list.adapter!!.itemCount)
        AppRun.tap(list.getChildAt(0))
        // Also looks one level into each fragment's child manager, since the dialog may sit under
        // the page fragment; single() fails unless exactly one is found.
        val detail = screen.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<BonusCommissionDialogFragment>().single().requireView()
        val shown = ArrayList<String>()
        // Walks the view tree depth first, collecting the text of every TextView.
        fun collect(v: View) {
            if (v is TextView) shown.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(detail)
        // The order number 77 seeded above shows as "Order 77"; the collected texts form the
        // failure message.
        assertTrue(shown.toString(), shown.containsAll(listOf("friend2", "Order 77")))
    }
}
