/*
 * Signs a seeded user in before launch, then reaches settings through the toolbar's drawer frame
 * and the icon screen through its row. It checks that all four names are listed, picks the third
 * row and confirms in the dialog that appears. The preference then holds 2.
 */
package com.evneren.my4d.account

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.core.SessionManager
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.account.ui.activity.CustomAppNameAndIconActivity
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
import org.robolectric.Shadows.shadowOf

/** Custom app name and icon: from settings, a signed-in user picks a name and icon and confirms; the choice is saved. */
@RunWith(RobolectricTestRunner::class)
class CustomAppNameTest {
    @After fun tearDown() = stopKoin()

    /**
     * Starts the activity that the given one last asked to start, taking its intent from
     * Robolectric's record of started activities.
     */
    private fun next(from: Activity) = AppRun.start(shadowOf(from).nextStartedActivity)

    @Test
    fun pickedNameAndIconIsSaved() {
        val state = AppRun.server.state
        val user = state.addUser(state.countries[0], state.mobileKey("123459021", state.countries[0]), "iconuser", "111111")
        val session = GlobalContext.get().get<SessionManager>().apply {
            setUserInfo(UserCover(state.issueToken(user), "my", "MYR", null, null, user.username, user.mobile, false, null))
            isLoggedIn = true
        }
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        AppRun.tap(main.binding.toolbarSection.drawerFrameLayout)
        val settings = next(main)
        AppRun.tap(settings.findViewById(R.id.change_app_icon_layout))
        val screen = next(settings) as CustomAppNameAndIconActivity
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).containsAll(listOf("My4D", "My4D Classic", "My4D Night", "My4D Lite")))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Position 2 is the third row; the value expected in the preference below is 2.
        AppRun.tap(list.getChildAt(2))
        AppRun.tap(screen.supportFragmentManager.fragments.last().requireView().findViewById(R.id.positive_button))
        // -1 is the default returned when nothing is stored, so it tells a missing save apart from
        // a saved choice.
        assertEquals(2, session.preference.get(-1, "APP_CUSTOM_NAME_AND_ICON"))
    }
}
