/*
 * Checks the reset screen's two outcomes against the stub server. First, an empty mobile stops at
 * the field's error and sends no reset call. Then a picked prefix and a typed number make the
 * server replace the user's password and print the new one. The form binding is built on the
 * submit button's parent. The new password is read back from the same user object that the server
 * changes.
 */
package com.evneren.my4d.auth

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ResetPasswordActivityBinding
import auth.social.SocialLoginFragment
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Reset password: the login tab's forgot-password link opens the reset screen, which asks the server for a new password. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun forgotPasswordSendsANewOne() {
        val state = AppRun.server.state
        // user is the server's own record, so its password field shows the reset directly; the
        // last two checks depend on that.
        val user = state.addUser(state.countries[1], "6581234201", "forgetful", "secret12")
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        AppRun.tap(main.binding.loginLayout)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SocialLoginFragment>().single().requireView()
        AppRun.tap(tab.findViewById(R.id.forgetPasswordTextView))
        val screen = AppRun.follow(main)
        assertTrue(screen is ResetPasswordActivity)
        val form = ResetPasswordActivityBinding.bind(screen.findViewById<View>(R.id.submitButton).parent as View)
        val error = form.vForgotPasswordMobileCode.findViewById<TextView>(R.id.errorMaterialTextView)

        // An empty mobile is checked on the field and nothing is sent.
        AppRun.tap(form.submitButton)
        assertTrue(error.isShown)
        // none() over the received requests holds only if the empty-field check stops the tap
        // before any request is sent.
        assertTrue(AppRun.server.received.none { it.path == "password/reset" })

        // The country code is picked from the list, then the number typed.
        AppRun.tap(form.vForgotPasswordMobileCode.findViewById(R.id.customPrefixLayout))
        val picker = AppRun.start(shadowOf(screen).nextStartedActivity) as SpinnerPickerActivity
        val rows = picker.findViewById<RecyclerView>(R.id.list_layout)
        // Rows are matched on containing "65", so single() fails if any other row's text also
        // contains those digits.
        AppRun.tap((0 until rows.childCount).map { rows.getChildAt(it) }.single { row ->
            ArrayList<View>().also { row.findViewsWithText(it, "65", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        })
        AppRun.type(form.vForgotPasswordMobileCode.findViewById(R.id.customEditTextView), "81234201")
        // Puts more than 500 ms between this tap and the first submit tap, so the submit button
        // takes this one too.
        Thread.sleep(600)
        AppRun.tap(form.submitButton)
        assertNotEquals("secret12", user.password)
        // Worked: the row matched on 65 and the typed 81234201 give 6581234201, the number named
        // in the server's output line together with the new password.
        assertTrue(AppRun.server.output.any { it == "New password for 6581234201: ${user.password}" })
    }
}
