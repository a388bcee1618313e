package com.evneren.my4d.auth

import android.view.View
import android.widget.TextView
import app.ui.binding.ResetPasswordActivityBinding
import auth.social.SocialLoginFragment
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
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

/** Reset password: the login tab's forgot-password link opens the reset screen, which asks the server for a new password. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun forgotPasswordSendsANewOne() {
        val state = AppRun.server.state
        val user = state.addUser(state.countries[0], "60123459201", "forgetful", "secret12")
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        main.binding.loginLayout.performClick()
        AppRun.settle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SocialLoginFragment>().single().requireView()
        tab.findViewById<View>(R.id.forgetPasswordTextView).performClick()
        AppRun.settle()
        val screen = AppRun.follow(main)
        assertTrue(screen is ResetPasswordActivity)
        val form = ResetPasswordActivityBinding.bind(screen.findViewById<View>(R.id.submitButton).parent as View)
        val error = form.vForgotPasswordMobileCode.findViewById<TextView>(R.id.errorMaterialTextView)

        // An empty mobile is checked on the field and nothing is sent.
        form.submitButton.performClick()
        AppRun.settle()
        assertTrue(error.isShown)
        assertTrue(AppRun.server.received.none { it.path == "password/reset" })

        form.vForgotPasswordMobileCode.setEditTextText("123459201")
        Thread.sleep(600)
        form.submitButton.performClick()
        AppRun.settle()
        assertNotEquals("secret12", user.password)
        assertTrue(AppRun.server.output.any { it == "New password for 60123459201: ${user.password}" })
    }
}
