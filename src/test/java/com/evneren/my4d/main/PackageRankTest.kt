package com.evneren.my4d.main

import android.view.View
import android.widget.TextView
import app.callback2.ProgressSubject
import app.core.SessionManager
import app.ui.binding.PackageTabsBinding
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.server.response.UserCover
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Package rank: a signed-in user whose package is unchosen is asked on the main screen, and the chosen rank is saved. */
@RunWith(RobolectricTestRunner::class)
class PackageRankTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun unchosenPackageIsChosenOnTheMainScreen() {
        val state = AppRun.server.state
        val user = state.addUser(state.countries[0], state.mobileKey("123459501", state.countries[0]), "rankuser", "111111")
        GlobalContext.get().get<SessionManager>().setUserInfo(UserCover(state.issueToken(user), "my", "MYR", null, null, user.username, user.mobile, true, null))
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<ProgressSubject>().single()
        val choice = dialog.binding as PackageTabsBinding
        choice.rankList.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        choice.rankList.layout(0, 0, 320, 480)
        val ranks = (0 until choice.rankList.childCount).map { choice.rankList.getChildAt(it).findViewById<TextView>(R.id.label).text.toString() }
        assertEquals(listOf("basic", "premium"), ranks)
        choice.rankList.getChildAt(1).performClick()
        AppRun.settle()
        choice.confirmButton.performClick()
        AppRun.settle()
        assertEquals(2, user.rankId)
        assertTrue(!dialog.isAdded)
    }
}
