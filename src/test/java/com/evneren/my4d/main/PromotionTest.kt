/*
 * Taps the fourth entry of the home tab's secondList menu and follows to the promotion screen.
 * That screen must show every promotion title in the server state. Tapping the second promotion
 * row must then open exactly one TextDialogFragment, whose message is that promotion's text.
 */
package com.evneren.my4d.main

import androidx.recyclerview.widget.RecyclerView
import app.callback2.TextDialogFragment
import app.ui.binding.ReferralLayoutBinding
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.main.ui.activity.PromotionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Promotions, from the home tab's menu: the screen lists the server's promotions, and a tapped one opens its own text. */
@RunWith(RobolectricTestRunner::class)
class PromotionTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun homeMenuOpensThePromotions() {
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        val menu: RecyclerView = main.findViewById(R.id.secondList)
        AppRun.tap(menu.getChildAt(3))
        val promotions = AppRun.follow(main) as PromotionActivity
        val shown = AppRun.texts(promotions)
        // Promotions are pairs of title and text, and only the titles (first) are expected in the
        // list. The shown texts serve as the assertion message, so a failure prints them.
        assertTrue("$shown", shown.containsAll(AppRun.server.state.promotions.map { it.first }))
        AppRun.tap(promotions.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(1))
        // single() fails unless exactly one text dialog is attached. The expected text is
        // promotions[1].second, which matches the row at child index 1.
        val text = promotions.supportFragmentManager.fragments.filterIsInstance<TextDialogFragment>().single()
        assertEquals(AppRun.server.state.promotions[1].second, (text.binding as ReferralLayoutBinding).messageText.text.toString())
    }
}
