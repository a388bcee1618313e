package com.evneren.my4d.bet

import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog.BetFragment
import app.dialog.BottomDialogWebFragment
import app.dialog.EventProductFragment
import auth.social.SocialLoginFragment
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.my4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home tab: a signed-out person's bet tile sends them to log in; signed in, the home shows the balance (read again
 * on refresh), products and banners, offers the daily check-in once a day, and its bet tiles open the bet screens.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {
    @After fun tearDown() = stopKoin()

    private fun home(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fl_main_content) as BetFragment
    private fun checkIn(main: MainActivity) = home(main).childFragmentManager.fragments.filterIsInstance<BottomDialogWebFragment>()

    @Test
    fun signedOutGoesToLoginSignedInSeesTheDashboard() {
        val state = AppRun.server.state
        val user = state.addUser(state.countries.first(), "60123459001", "homer", "secret12").also { it.balance = 100.0; it.rankId = 1 }
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        AppRun.tap(main.findViewById<View>(R.id.betTwoLinearLayout))
        val login = main.supportFragmentManager.findFragmentById(R.id.fl_main_content)
        assertEquals(SocialLoginFragment::class.java, login?.javaClass)
        val form = login!!.requireView()
        AppRun.type(form.findViewById<View>(R.id.mobileEditText).findViewById(R.id.customEditTextView), "123459001")
        AppRun.type(form.findViewById<View>(R.id.passwordEditText).findViewById(R.id.customEditTextView), "secret12")
        AppRun.tap(form.findViewById<View>(R.id.loginButton))

        val signedIn = AppRun.follow(main) as MainActivity
        AppRun.settle()
        assertTrue("${AppRun.texts(signedIn)}", AppRun.texts(signedIn).contains("MYR 100.00"))
        // The balance's refresh icon reads the balance again.
        user.balance = 150.0
        AppRun.tap(home(signedIn).requireView().findViewById(R.id.refreshImageView))
        AppRun.settle()
        assertTrue("${AppRun.texts(signedIn)}", AppRun.texts(signedIn).contains("MYR 150.00"))
        assertEquals(state.products.size, signedIn.findViewById<RecyclerView>(R.id.firstList).adapter!!.itemCount)
        assertEquals(state.banners.size, signedIn.findViewById<ViewPager2>(R.id.vHomeViewPager2).adapter!!.itemCount)
        // The banners' loader is gone once they are in.
        assertFalse(signedIn.findViewById<View>(R.id.pbHomeBanner).isShown)
        // The daily check-in is offered; ticked "not again today", a new home load does not offer it again.
        val sheet = checkIn(signedIn).single().requireView()
        AppRun.tap(sheet.findViewById<CheckBox>(R.id.checkInCheckBox))
        AppRun.tap(sheet.findViewById<View>(R.id.closeImageView))
        AppRun.tap(signedIn.findViewById<View>(2131231817)) // the wallet tab
        Thread.sleep(600)
        val loads = AppRun.server.received.count { it.path == "home/content" }
        AppRun.tap(signedIn.binding.homeLayout)
        assertEquals(loads + 1, AppRun.server.received.count { it.path == "home/content" })
        assertTrue(checkIn(signedIn).isEmpty())

        val opened = listOf(R.id.cyraDexLinearLayout, R.id.betTwoLinearLayout, R.id.betThreeLinearLayout).map {
            AppRun.tap(signedIn.findViewById<View>(it))
            shadowOf(signedIn).nextStartedActivity?.component?.className
        }
        assertEquals(listOf(CyraDexActivity::class.java.name, BetTwoActivity::class.java.name, BetThreeActivity::class.java.name), opened)

        // A product with a demo: its sheet's demo button opens the demo page that the stand-in serves.
        val demo = state.products.indexOfFirst { it.demo != null }
        AppRun.tap(signedIn.findViewById<RecyclerView>(R.id.firstList).getChildAt(demo))
        AppRun.tap(home(signedIn).childFragmentManager.fragments.filterIsInstance<EventProductFragment>().single().requireView().findViewById(R.id.demoButton))
        val page = AppRun.start(shadowOf(signedIn).nextStartedActivity)
        assertEquals("${AppRun.server.baseUrl}demo?product=${state.products[demo].key}", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
