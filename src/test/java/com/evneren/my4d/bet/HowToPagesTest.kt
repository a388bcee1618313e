/*
 * Starts each how-to screen directly by intent from the launched main screen and checks its pager.
 * The item count must match the expected steps, the first skip tap must jump to the last page, and
 * a second tap on the same label must finish the screen.
 */
package com.evneren.my4d.bet

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.bet.ui.activity.HowToBetActivity
import com.evneren.my4d.module.bet.ui.activity.HowToBetThreeActivity
import com.evneren.my4d.module.bet.ui.activity.HowToBetTwoActivity
import com.evneren.my4d.module.bet.ui.activity.HowToEarnActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The how-to pages, opened in turn from the main screen: each shows its steps, skip goes to the last, which closes it. */
@RunWith(RobolectricTestRunner::class)
class HowToPagesTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun eachGuidePagesThroughItsSteps() {
        val main = AppRun.follow(AppRun.launch())
        // These are the expected page counts per guide; any change to a guide's pages must be
        // matched here.
        val guides = listOf(HowToBetActivity::class.java to 7, HowToBetTwoActivity::class.java to 9,
            HowToBetThreeActivity::class.java to 6, HowToEarnActivity::class.java to 4)
        for ((screen, steps) in guides) {
            val guide: Activity = AppRun.start(Intent(main, screen))
            val pager = guide.findViewById<ViewPager2>(R.id.pager)
            // The screen's simple name goes in each assertion message to show which guide failed.
            assertEquals(screen.simpleName, steps, pager.adapter!!.itemCount)
            val skip = guide.findViewById<TextView>(R.id.skipTextView)
            AppRun.tap(skip)
            // Skip lands on index steps - 1, which is 6 for the seven-page betting guide.
            assertEquals(screen.simpleName, steps - 1, pager.currentItem)
            Thread.sleep(600) // the label takes one tap per throttle window
            AppRun.tap(skip)
            assertTrue(screen.simpleName, guide.isFinishing)
        }
    }
}
