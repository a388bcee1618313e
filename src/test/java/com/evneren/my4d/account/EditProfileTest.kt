/*
 * Signs a seeded user in, then opens the profile tab and its second row to reach the edit screen,
 * where the form opens with the username and local mobile number. Submitting with no email or
 * birthday shows both checks and sends no profile POST. After typing the name, mobile and email,
 * picking a birthday from the date dialog and a gender from a list activity, the submit updates
 * each field of the server's user and closes the screen.
 */
package com.evneren.my4d.account

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Edit profile: from the profile tab's row, missing fields show their checks, then the filled form with a picked birthday and gender updates the server's user. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun updatesTheProfileOnTheServer() {
        val state = AppRun.server.state
        val user = state.addUser(state.countries[0], state.mobileKey("123459003", state.countries[0]), "edituser", "111111")
        // Filling the session before launch makes the app start signed in.
        GlobalContext.get().get<SessionManager>().let {
            it.setUserInfo(UserCover(state.issueToken(user), "my", "MYR", null, null, user.username, user.mobile, false, null))
            it.isLoggedIn = true
        }
        val main = AppRun.follow(AppRun.launch())
        AppRun.tap(main.findViewById(R.id.profile_layout))
        AppRun.tap(main.findViewById(R.id.second_row))
        val screen = AppRun.follow(main)
        assertTrue(screen is EditProfileActivity)
        fun field(id: Int) = screen.findViewById<CustomSpinnerEditText>(id)
        fun error(id: Int) = field(id).findViewById<TextView>(R.id.errorMaterialTextView).takeIf { it.isShown }?.text?.toString()

        // The form opens with the user's values; the missing email shows its check and nothing is sent.
        assertEquals("edituser", field(R.id.nameEditText).getEditTextText())
        // The field shows the number as typed, not the key that mobileKey builds for the server.
        assertEquals("123459003", field(R.id.mobileEditText).getEditTextText())
        AppRun.tap(screen.findViewById(R.id.updateButton))
        assertEquals(null, error(R.id.nameEditText))
        assertEquals("Please enter your email.", error(R.id.emailEditText))
        assertEquals("Please enter your date of birth.", error(R.id.dobEditText))
        // Only a POST counts; other methods on the same path are not checked.
        assertTrue(AppRun.server.received.none { it.path == "profile" && it.method == "POST" })

        fun type(id: Int, text: String) = AppRun.type(field(id).findViewById(R.id.customEditTextView), text)
        type(R.id.nameEditText, "Edit User")
        type(R.id.mobileEditText, "123459004")
        type(R.id.emailEditText, "edit@example.com")
        // The birthday comes from the date picker its field opens.
        AppRun.tap(field(R.id.dobEditText).findViewById(R.id.customEditTextView))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Month 0 is January, giving 1990-01-31.
            updateDate(1990, 0, 31)
            AppRun.tap(getButton(DialogInterface.BUTTON_POSITIVE))
        }
        assertEquals("1990-01-31", field(R.id.dobEditText).getEditTextText())
        // The gender comes from the picker its field opens.
        AppRun.tap(field(R.id.genderEditText).findViewById(R.id.customEditTextView))
        // The gender choice is its own activity, started from the intent the edit screen recorded.
        val picker = AppRun.start(shadowOf(screen).nextStartedActivity)
        // The second row is Female, which the server stores as "f".
        AppRun.tap(picker.findViewById<RecyclerView>(R.id.list_layout).getChildAt(1))
        assertEquals("Female", field(R.id.genderEditText).getEditTextText())
        Thread.sleep(600)
        AppRun.tap(screen.findViewById(R.id.updateButton))
        assertEquals("Edit User", user.name)
        assertEquals("edit@example.com", user.email)
        assertEquals("1990-01-31", user.dob)
        assertEquals("f", user.gender)
        // The server keeps the new mobile under the key mobileKey builds for it with the country.
        assertEquals(state.mobileKey("123459004", state.countries[0]), user.mobile)
        assertTrue(screen.isFinishing)
    }
}
