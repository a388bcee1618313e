package com.evneren.my4d.bet

import app.core.SessionManager
import com.evneren.my4d.AppRun
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.server.response.UserCover
import com.evneren.my4d.stub.ServerState
import com.google.gson.Gson
import org.koin.core.context.GlobalContext

/** A user of the stand-in with [balance], signed in as the login handler stores it, on the app's main screen. */
object SignedInHome {
    fun open(mobile: String, balance: Double): Pair<ServerState.User, MainActivity> {
        val state = AppRun.server.state
        val user = state.addUser(state.countries.first(), mobile, "bettor$mobile", "secret1").also { it.balance = balance }
        val cover = Gson().fromJson(Gson().toJson(mapOf("access_token" to state.issueToken(user),
            "user_country" to user.country.code, "currency" to user.country.currency,
            "username" to user.username, "mobile" to user.mobile)), UserCover::class.java)
        // A person who has seen CyraDex's how-to guide, which opens on a first visit only.
        GlobalContext.get().get<SessionManager>().let { it.userInfo = cover; it.setCurrency(cover.currency); it.sharedPreference.set(true, "SHOWN_HOW_TO_BET") }
        return user to AppRun.follow(AppRun.launch()) as MainActivity
    }
}
