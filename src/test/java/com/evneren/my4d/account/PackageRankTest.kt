package com.evneren.my4d.account

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callback2.ProgressSubject
import app.core.SessionManager
import app.dispatch.PackageDetailFragment
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.server.response.UserCover
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Package rank: a user with no package is asked to choose one on the main screen; the profile's package row then shows the chosen tier. */
@RunWith(RobolectricTestRunner::class)
class PackageRankTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun choosesAPackageAndSeesItsTier() {
        val state = AppRun.server.state
        val user = state.addUser(state.countries[0], state.mobileKey("123459031", state.countries[0]), "rankuser", "111111")
        GlobalContext.get().get<SessionManager>().let {
            it.setUserInfo(UserCover(state.issueToken(user), "my", "MYR", null, null, user.username, user.mobile, true, null))
            it.isLoggedIn = true
        }
        val main = AppRun.follow(AppRun.launch()) as FragmentActivity
        fun dialogs(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + dialogs(it.childFragmentManager) }
        fun dialog(type: Class<out DialogFragment>) = dialogs(main.supportFragmentManager).filter { type.isInstance(it) && it.isAdded && !it.isRemoving }.last().requireView()
        val ranks = dialog(ProgressSubject::class.java).findViewById<RecyclerView>(R.id.rankList)
        val rows = (0 until ranks.childCount).map { ranks.getChildAt(it) }
        assertEquals(listOf("basic", "premium"), rows.map { it.findViewById<TextView>(R.id.label).text.toString() })
        AppRun.tap(rows[1])
        AppRun.tap(dialog(ProgressSubject::class.java).findViewById(R.id.confirmButton))
        assertEquals(2, user.rankId)

        // The profile's package row opens the tier sheet of the chosen package.
        AppRun.tap(main.findViewById(R.id.profile_layout))
        AppRun.tap(main.findViewById(R.id.fourth_row))
        // The sheet's pages are the premium tier's five packages (the basic tier has three), titled by the package shown.
        val sheet = dialog(PackageDetailFragment::class.java)
        assertEquals(5, sheet.findViewById<ViewPager2>(R.id.pager).adapter!!.itemCount)
        assertEquals("Magnum", sheet.findViewById<TextView>(R.id.title_text).text.toString())
    }
}
