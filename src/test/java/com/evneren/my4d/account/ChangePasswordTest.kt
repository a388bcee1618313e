/*
 * Signs a seeded user in after the app starts, opens settings straight from an intent and reaches
 * the change-password screen from its row. The form is submitted three times: empty, then with a
 * non-numeric new password and a mismatched confirmation, then valid. Only the last submit reaches
 * the server, changing the user's stored password and closing the screen.
 */
package com.evneren.my4d.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.core.SessionManager
import app.ui.binding.TripleSpinnerBinding
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.common.view.CustomSpinnerEditText
import com.evneren.my4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity
import com.evneren.my4d.server.response.UserCover
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Change password: from the settings' row, a signed-in user checks the fields and changes the password. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun changesThePasswordOnTheServer() {
        val state = AppRun.server.state
        // Seeded with password 111111, which the form later types as the current one.
        val user = state.addUser(state.countries[0], state.mobileKey("123459001", state.countries[0]), "pwuser", "111111")
        val main = AppRun.follow(AppRun.launch())
        // Signed in: the session holds the user with the token the server issued, as the log-in stores it.
        GlobalContext.get().get<SessionManager>().let {
            it.setUserInfo(UserCover(state.issueToken(user), "my", "MYR", null, null, user.username, user.mobile, false, null))
            it.isLoggedIn = true
        }
        val settings = AppRun.start(Intent(main, SettingActivity::class.java))
        AppRun.tap(settings.findViewById(R.id.change_password_linear_layout))
        val screen = AppRun.follow(settings)
        assertTrue(screen is ChangePasswordActivity)
        // The three fields and the button share one parent view, so the binding is made from the
        // button's parent.
        val form = TripleSpinnerBinding.bind(screen.findViewById<View>(R.id.updateButton).parent as View)
        fun type(field: CustomSpinnerEditText, text: String) = AppRun.type(field.findViewById(R.id.customEditTextView), text)
        // Returns null when the field's error label is hidden, so null means the field passed.
        fun error(field: CustomSpinnerEditText) =
            field.findViewById<TextView>(R.id.errorMaterialTextView).takeIf { it.isShown }?.text?.toString()

        // Empty fields: each shows its check, nothing is sent.
        AppRun.tap(form.updateButton)
        assertEquals("Please enter the password.", error(form.currentPasswordEditText))
        assertEquals("Please enter the password.", error(form.newPasswordEditText))
        // An empty confirmation shows a different message from the two password fields.
        assertEquals("Invalid input", error(form.confirmPasswordEditText))

        // A new password that is not a number and a confirmation that differs: each field says so.
        type(form.currentPasswordEditText, "111111")
        type(form.newPasswordEditText, "abc222")
        type(form.confirmPasswordEditText, "333333")
        Thread.sleep(600)
        AppRun.tap(form.updateButton)
        assertEquals(null, error(form.currentPasswordEditText))
        assertEquals("The password must be a number.", error(form.newPasswordEditText))
        assertEquals("Passwords do not match", error(form.confirmPasswordEditText))
        // Failed checks send no password/change request.
        assertTrue(AppRun.server.received.none { it.path == "password/change" })

        // Each field is typed again with valid values; the current password is the seeded one.
        type(form.currentPasswordEditText, "111111")
        type(form.newPasswordEditText, "222222")
        type(form.confirmPasswordEditText, "222222")
        Thread.sleep(600)
        AppRun.tap(form.updateButton)
        // The server's user record now holds the new password, so the request went through.
        assertEquals("222222", user.password)
        // A successful change closes the screen.
        assertTrue(screen.isFinishing)
    }
}
