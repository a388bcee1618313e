/*
 * Launches the splash under different server settings and stored flags, and checks where it
 * routes. A newer version gets the update dialog and the push token is sent. A server that places
 * no caller gets the country list, whose tapped row is saved. A pending verification flag gets the
 * verify-mobile screen. Because the tests change shared server state, the teardown puts it back.
 */
package com.evneren.my4d.auth

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.SessionManager
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.authenticate.ui.activity.CountrySelectionActivity
import com.evneren.my4d.module.authenticate.ui.activity.VerifyMobileActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The splash's routes and the country list it opens when no country is known. */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {
    /**
     * A getter, so each use reads AppRun's current server state.
     */
    private val state get() = AppRun.server.state

    /**
     * Restores the latest version and placesCallers after every test, so a later test starts from
     * these values whichever test changed them.
     */
    @After fun tearDown() {
        stopKoin()
        state.latestVersion = "1.13.0"
        state.placesCallers = true
    }

    @Test
    fun newerVersionShowsTheUpdateDialogAndThePushTokenIsSent() {
        // The dialog's message must name this version, which is newer than the one the teardown
        // restores.
        state.latestVersion = "1.14.0"
        val splash = AppRun.launch() as FragmentActivity
        val dialog = splash.supportFragmentManager.findFragmentByTag("AppUpdateDialog") as DialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        assertTrue(dialog.requireView().findViewById<TextView>(R.id.message).text.contains("1.14.0"))
        // The token must be sent even though the splash stops at the update dialog.
        assertTrue(AppRun.server.received.any { it.path == "fcm-token" && it.value("fcm_token") != null })
    }

    @Test
    fun noCountryOpensTheCountryListAndATappedCountryIsSaved() {
        // With no caller placed, the splash knows no country and opens the country list.
        state.placesCallers = false
        val countries = AppRun.follow(AppRun.launch())
        assertEquals(CountrySelectionActivity::class.java, countries.javaClass)
        assertTrue(AppRun.texts(countries).containsAll(listOf("Malaysia", "Singapore")))
        // Worked: the second row, at index 1, saves the id "2". The app then goes on to the main
        // screen.
        AppRun.tap(countries.findViewById<RecyclerView>(R.id.listView).getChildAt(1))
        assertEquals("2", GlobalContext.get().get<SessionManager>().selectedCountryId)
        assertEquals(MainActivity::class.java, AppRun.follow(countries).javaClass)
    }

    @Test
    fun pendingVerificationOpensVerifyMobile() {
        // A social sign-up left the mobile unverified (ResponseHandler2 6 sets this flag); the app is opened again.
        GlobalContext.get().get<SessionManager>().sharedPreference.save(true, "IS_PENDING_VERIFICATION")
        assertEquals(VerifyMobileActivity::class.java, AppRun.follow(AppRun.launch()).javaClass)
    }
}
