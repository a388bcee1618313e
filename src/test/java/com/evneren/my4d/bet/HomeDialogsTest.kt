/*
 * Drives the main screen signed out first, opening the live-results tab and checking that its web
 * view loaded the URL the server state lists, and then signed in through SignedInHome. In the
 * signed-in part, the announcements dialog and the partnership sheet are both looked up among the
 * home fragment's child fragments. The announcements are checked against the server's list and
 * then closed with the skip label. After that, a product row opens the partnership sheet, and its
 * one row starts a view intent carrying the partnership link.
 */
package com.evneren.my4d.bet

import android.content.Intent
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BetFragment
import app.dialog.DismissibleDialog
import app.dialog.PartnershipFragment
import app.ui.binding.TabPagerScreenBinding
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live-results tab's page (signed out); the home's dialogs: the day's announcements, the partnership sheet and its link. */
@RunWith(RobolectricTestRunner::class)
class HomeDialogsTest {
    /**
     * Stops the global Koin context after the test, so the next test's app launch starts from a
     * fresh one.
     */
    @After fun tearDown() = stopKoin()

    @Test
    fun announcementsPartnershipAndLiveResults() {
        val state = AppRun.server.state
        // The live-results tab, which the main screen shows a signed-out person.
        val signedOut = AppRun.follow(AppRun.launch()) as MainActivity
        AppRun.tap(signedOut.binding.liveResultLayout)
        val page = signedOut.supportFragmentManager.findFragmentById(R.id.fl_main_content)!!.requireView().findViewById<WebView>(R.id.webView)
        assertEquals(state.homeUrls["live_result_url"], shadowOf(page).lastLoadedUrl)

        // Each test passes its own mobile number, so each addUser call on the shared server state
        // makes a separate user.
        val (_, main) = SignedInHome.open("60123459401", 10.0)
        val home = main.supportFragmentManager.findFragmentById(R.id.fl_main_content) as BetFragment
        // This is a function, so every call re-reads the fragments as they are after the latest
        // tap; the showsDialog filter keeps only the fragments shown as dialog windows.
        fun announcements() = home.childFragmentManager.fragments.filterIsInstance<DismissibleDialog>().filter { it.showsDialog }
        // One page an announcement; the last page's label closes the dialog for today.
        val dialog = announcements().single().binding as TabPagerScreenBinding
        // The pager has one item per announcement in the server state, so three announcements
        // would give three pages.
        assertEquals(state.announcements.size, dialog.pager.adapter!!.itemCount)
        // The first page shows the first announcement's text.
        val firstPage = announcements().single().childFragmentManager.fragments.filterIsInstance<DismissibleDialog>().first()
        assertEquals(state.announcements.first(), (firstPage.binding as TabPagerScreenBinding).announcementText.text.toString())
        AppRun.tap(dialog.skipTextView)
        // After the skip tap, no announcement dialog is left among the home's child fragments.
        assertTrue(announcements().isEmpty())

        // The product's index in the server list is used as the row's child index, which matches
        // only while the rows are laid out starting from the first product.
        AppRun.tap(main.findViewById<RecyclerView>(R.id.firstList).getChildAt(state.products.indexOfFirst { it.key == "partnership" }))
        val sheet = home.childFragmentManager.fragments.filterIsInstance<PartnershipFragment>().single().requireView()
        assertEquals(1, sheet.findViewById<RecyclerView>(R.id.partnershipList).adapter!!.itemCount)
        AppRun.tap(sheet.findViewById<RecyclerView>(R.id.partnershipList).getChildAt(0))
        // The shadow records the started intent, so the link is checked without anything opening
        // it.
        val link = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(state.partnerships.first(), link.dataString)
    }
}
