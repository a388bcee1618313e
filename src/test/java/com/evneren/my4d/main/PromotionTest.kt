package com.evneren.my4d.main

import androidx.recyclerview.widget.RecyclerView
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.main.ui.activity.PromotionActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Promotions, from the home tab's menu: the screen lists the server's promotions. */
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
        assertTrue("$shown", shown.containsAll(AppRun.server.state.promotions))
    }
}
