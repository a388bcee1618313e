/*
 * Adds a user to the server state and signs them in before launch by writing a UserCover with an
 * issued token straight into the session. It then opens settings through the drawer icon. Tapping
 * the notification row must flip both the switch and the session's push flag. Tapping
 * troubleshooting must upload the install's Firebase token to that user.
 */
package com.evneren.my4d.main

import app.core.SessionManager
import com.evneren.my4d.AppRun
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity
import com.evneren.my4d.server.response.UserCover
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push: the settings' push switch follows its row, and the notification troubleshooting uploads this install's push token. */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun troubleshootingUploadsThePushToken() {
        val state = AppRun.server.state
        val user = state.addUser(state.countries[0], state.mobileKey("123459401", state.countries[0]), "pushuser", "111111")
        val session = GlobalContext.get().get<SessionManager>()
        // The session is filled before launch, so the main screen starts already signed in. The
        // token comes from the server state for this user, and username and mobile are copied from
        // the same user.
        session.setUserInfo(UserCover(state.issueToken(user), "my", "MYR", null, null, user.username, user.mobile, false, null))
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        AppRun.tap(main.binding.toolbarSection.drawerFrameLayout)
        val settings = AppRun.start(shadowOf(main).nextStartedActivity) as SettingActivity
        // The starting switch state is read rather than assumed, so the check holds whatever the
        // session's default is.
        val pushOn = settings.binding.notificationSwitch.isChecked
        AppRun.tap(settings.binding.notificationLinearLayout)
        assertEquals(!pushOn, settings.binding.notificationSwitch.isChecked)
        assertEquals(!pushOn, session.isReceivePushNotification)

        // The stored token is cleared first, so the assertion below passes only if the
        // troubleshoot tap uploads the token again.
        user.fcmToken = null
        AppRun.tap(settings.binding.troubleshootNotificationLinearLayout)
        assertEquals(FirebaseMessaging.getInstance().token.result, user.fcmToken)
    }
}
