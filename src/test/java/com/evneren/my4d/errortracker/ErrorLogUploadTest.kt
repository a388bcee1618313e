/*
 * Fills the login form and taps login, and the test expects the login call to fail and the error
 * tracker to store that failure through StorageManager. The tracker's endpoint is first pointed
 * away, so the stored log stays. It is then restored, so the next failure uploads both logs and
 * empties storage. The logs are read from the server state after a count taken beforehand, and
 * each is checked for package, method, URL, parameters and screen.
 */
package com.evneren.my4d.errortracker

import android.view.View
import app.errortracker.ErrorTrackerConfig
import app.errortracker.StorageManager
import auth.social.SocialLoginFragment
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A failed API call is stored with its request and screen, and uploaded; a failed upload keeps it for the next one. */
@RunWith(RobolectricTestRunner::class)
class ErrorLogUploadTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun failedCallsAreUploadedAndKeptUntilSent() {
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        // The endpoint is saved so it can be restored for the second login attempt.
        val endpoint = ErrorTrackerConfig.apiEndpoint
        AppRun.tap(main.binding.loginLayout)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SocialLoginFragment>().single().requireView()
        AppRun.type(tab.findViewById<View>(R.id.mobileEditText).findViewById(R.id.customEditTextView), "0199999999")
        AppRun.type(tab.findViewById<View>(R.id.passwordEditText).findViewById(R.id.customEditTextView), "secret12")
        // The logs already on the server are counted so that only this test's uploads are checked.
        val logsBefore = AppRun.server.state.errorLogs.size

        // The log server is down: the failed login is stored and stays.
        ErrorTrackerConfig.apiEndpoint = "http://127.0.0.1:9"
        AppRun.tap(tab.findViewById(R.id.loginButton))
        // One log is stored: the first failure, kept because its upload failed.
        assertEquals(1, StorageManager.getErrorLogs().size)

        // Back up: the next failure uploads both, and the stored list empties.
        ErrorTrackerConfig.apiEndpoint = endpoint
        AppRun.tap(tab.findViewById(R.id.loginButton))
        // The test polls here, since storage empties only once the upload has finished.
        waitFor { StorageManager.getErrorLogs().isEmpty() }
        // The list is copied while holding the state object's lock, so it is not read while it is
        // being appended to.
        val sent = synchronized(AppRun.server.state) { AppRun.server.state.errorLogs.drop(logsBefore) }
        // The two logs are the kept first failure plus the second failure.
        assertEquals(2, sent.size)
        sent.forEach {
            assertEquals(AppRun.app.packageName, it["packageId"].asString)
            assertEquals("POST", it["apiMethod"].asString)
            assertEquals(true, it["apiUrl"].asString.endsWith("/login"))
            assertEquals(true, it["apiParam"].asString.contains("0199999999"))
            assertEquals(true, it["screenName"].asString.isNotEmpty())
        }
    }

    /**
     * Checks every 50 ms for up to 10 seconds and returns quietly on timeout, which leaves the
     * assertions that follow to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) Thread.sleep(50)
    }
}
