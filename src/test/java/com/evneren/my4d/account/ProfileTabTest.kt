package com.evneren.my4d.account

import android.widget.TextView
import app.core.SessionManager
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.wallet.ui.activity.AddBankActivity
import com.evneren.my4d.server.response.UserCover
import com.evneren.my4d.stub.ServerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The profile tab: a signed-in user's profile and bank from the server, the bank's removal, then the add-bank row. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun showsTheProfile() {
        val state = AppRun.server.state
        val user = state.addUser(state.countries[0], state.mobileKey("123459002", state.countries[0]), "profuser", "111111")
        user.email = "prof@example.com"
        user.banks.add(ServerState.UserBank(state.newId(), user.id, state.bankOptions[0], "Prof User", "5140001111", 0L))
        val token = state.issueToken(user)
        GlobalContext.get().get<SessionManager>().let {
            it.setUserInfo(UserCover(token, "my", "MYR", null, null, user.username, user.mobile, false, null))
            it.isLoggedIn = true
        }
        val main = AppRun.follow(AppRun.launch())
        AppRun.tap(main.findViewById(R.id.profile_layout))
        val shown = AppRun.texts(main)
        assertTrue(shown.toString(), shown.containsAll(listOf("profuser", "prof@example.com", "5140001111", "Maybank", "Prof User")))
        assertTrue(AppRun.server.received.any { it.path == "profile" && it.headers["authorization"]?.endsWith(token) == true })
        // The username row shows the account's username.
        AppRun.tap(main.findViewById(R.id.sixth_row))
        assertEquals("profuser", main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text.toString())

        // The remove-bank row sends the signed removal; the stand-in's user then has no bank.
        AppRun.tap(main.findViewById(R.id.fifth_row))
        assertTrue(user.banks.isEmpty())

        // With no bank, the add-bank row opens the withdraw screen as opened from the profile, which goes on to add a bank.
        AppRun.tap(main.findViewById(R.id.third_row))
        assertEquals(AddBankActivity::class.java, AppRun.follow(main).javaClass)
    }
}
