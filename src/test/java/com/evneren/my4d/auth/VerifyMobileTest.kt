/*
 * Signs in a user who is still pending verification by writing the session and its flag directly,
 * then launches the app. The splash is expected to send that user to verify mobile. One test
 * requests an OTP from the stub server, reads it from the server's output and confirms it. The
 * other leaves through the toolbar's Up arrow and a yes on the dialog. Both end with a new start
 * of the splash.
 */
package com.evneren.my4d.auth

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import app.base.CommonDialogFragment
import app.core.SessionManager
import app.ui.binding.CommonDialogBinding
import app.ui.binding.VerifyMobileBinding
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.my4d.module.authenticate.ui.activity.VerifyMobileActivity
import com.evneren.my4d.server.response.UserCover
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Verify mobile: a signed-up user whose mobile waits for verification is sent there by the splash. */
@RunWith(RobolectricTestRunner::class)
class VerifyMobileTest {
    @After fun tearDown() = stopKoin()

    /**
     * Returns the session and the server's own user record, so the tests can check both sides
     * after the flow.
     */
    private fun pendingUser(name: String): Pair<SessionManager, com.evneren.my4d.stub.ServerState.User> {
        val state = AppRun.server.state
        // The user starts with no mobile and pendingVerification set, so the server has a number
        // to record once the OTP is confirmed.
        val user = state.addUser(state.countries[0], null, name, "111111").apply { pendingVerification = true }
        // Signed in as the social sign-up leaves the session: the user stored, the verification pending.
        val session = GlobalContext.get().get<SessionManager>()
        // The stored user info carries a token that the server issued for this user, so the
        // screen's calls are made as that user.
        session.setUserInfo(UserCover(state.issueToken(user), "my", "MYR", null, null, user.username, null, false, "verifying"))
        session.isLoggedIn = true
        session.sharedPreference.save(true, "IS_PENDING_VERIFICATION")
        return session to user
    }

    @Test
    fun requestsAnOtpAndConfirmsIt() {
        val (session, user) = pendingUser("verifyme")
        val screen = AppRun.follow(AppRun.launch())
        assertTrue(screen is VerifyMobileActivity)
        val form = VerifyMobileBinding.bind(screen.findViewById<View>(R.id.confirmButton).parent as View)
        // Worked: typing 0123459101 for this user's country leads the server to send the OTP to
        // 60123459101, the number that is then stored on the user.
        AppRun.type(form.mobileEditText.findViewById(R.id.customEditTextView), "0123459101")
        AppRun.tap(form.mobileEditText.findViewById(R.id.customExtraButton))
        // The OTP is the last word of the latest matching output line.
        val otp = AppRun.server.output.last { it.startsWith("OTP for 60123459101") }.substringAfterLast(' ')
        AppRun.type(form.otpEditText.findViewById(R.id.customEditTextView), otp)
        AppRun.tap(form.confirmButton)
        assertEquals("60123459101", user.mobile)
        assertFalse(user.pendingVerification)
        // The app starts again at the splash.
        assertEquals(CustomSplashScreenActivity::class.java.name, shadowOf(screen).peekNextStartedActivity()?.component?.className)
        // getValue falls back to false, so this check also passes if the flag was removed rather
        // than set to false.
        assertFalse(session.sharedPreference.getValue(false, "IS_PENDING_VERIFICATION") as Boolean)
    }

    @Test
    fun upAsksAndYesLogsOut() {
        val (session, _) = pendingUser("leaveme")
        val screen = AppRun.follow(AppRun.launch())
        assertTrue(screen is VerifyMobileActivity)
        // The toolbar's Up arrow.
        AppRun.tap(screen.findViewById<Toolbar>(R.id.toolbar).children.single { it is ImageButton })
        // The Up tap asks first, with a CommonDialogFragment, before it signs the user out.
        val dialog = (screen as VerifyMobileActivity).supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        val yes = CommonDialogBinding.bind(dialog.requireView()).positiveButton
        assertEquals(screen.getString(R.string.app_register_exits_yes), yes.text.toString())
        AppRun.tap(yes)
        // Yes clears the stored user info and restarts at the splash.
        assertEquals(null, session.userInfo)
        assertEquals(CustomSplashScreenActivity::class.java.name, shadowOf(screen).peekNextStartedActivity()?.component?.className)
    }
}
