package com.evneren.my4d.account

import android.view.View
import android.widget.TextView
import app.core.SessionManager
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.common.view.CustomSpinnerEditText
import com.evneren.my4d.module.account.ui.activity.EditProfileActivity
import com.evneren.my4d.server.response.UserCover
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Edit profile: from the profile tab's row, a missing field shows its check, then the filled form updates the server's user. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun updatesTheProfileOnTheServer() {
        val state = AppRun.server.state
        val user = state.addUser(state.countries[0], state.mobileKey("123459003", state.countries[0]), "edituser", "111111")
        user.dob = "1990-01-31"
        GlobalContext.get().get<SessionManager>().let {
            it.setUserInfo(UserCover(state.issueToken(user), "my", "MYR", null, null, user.username, user.mobile, false, null))
            it.isLoggedIn = true
        }
        val main = AppRun.follow(AppRun.launch())
        main.findViewById<View>(R.id.profile_layout).performClick()
        AppRun.settle()
        main.findViewById<View>(R.id.second_row).performClick()
        AppRun.settle()
        val screen = AppRun.follow(main)
        assertTrue(screen is EditProfileActivity)
        fun field(id: Int) = screen.findViewById<CustomSpinnerEditText>(id)
        fun error(id: Int) = field(id).findViewById<TextView>(R.id.errorMaterialTextView).takeIf { it.isShown }?.text?.toString()

        // The form opens with the user's values; the missing email shows its check and nothing is sent.
        assertEquals("edituser", field(R.id.nameEditText).getEditTextText())
        assertEquals("123459003", field(R.id.mobileEditText).getEditTextText())
        screen.findViewById<View>(R.id.updateButton).performClick()
        AppRun.settle()
        assertEquals(null, error(R.id.nameEditText))
        assertEquals("Please enter your email.", error(R.id.emailEditText))
        assertTrue(AppRun.server.received.none { it.path == "profile" && it.method == "POST" })

        field(R.id.nameEditText).setEditTextText("Edit User")
        field(R.id.mobileEditText).setEditTextText("123459004")
        field(R.id.emailEditText).setEditTextText("edit@example.com")
        Thread.sleep(600)
        screen.findViewById<View>(R.id.updateButton).performClick()
        AppRun.settle()
        assertEquals("Edit User", user.name)
        assertEquals("edit@example.com", user.email)
        assertEquals(state.mobileKey("123459004", state.countries[0]), user.mobile)
        assertTrue(screen.isFinishing)
    }
}
