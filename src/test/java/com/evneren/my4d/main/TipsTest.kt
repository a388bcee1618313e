/*
 * Signs in a server-state user with a balance of 50 by writing the session before launch. It opens
 * the tips dialog from the toolbar's tips icon and checks the dialog's message against the server
 * state's tips text. A tip of 500 must be refused with the server's message in a snackbar, leaving
 * the balance at 50. A tip of 5 must go through, leaving 45, and the dialog must be going away.
 */
package com.evneren.my4d.main

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.callback2.AccountService
import app.core.SessionManager
import app.ui.binding.ModelBinding
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.main.ui.activity.MainActivity
import com.evneren.my4d.server.response.UserCover
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Tips, from the main screen's tips icon: a signed-in user sees the tips text, a tip above the balance is refused with the server's message, and a tip from the balance is given. */
@RunWith(RobolectricTestRunner::class)
class TipsTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun signedInUserGivesATip() {
        val state = AppRun.server.state
        val user = state.addUser(state.countries[0], state.mobileKey("123459301", state.countries[0]), "tipuser", "111111").also { it.balance = 50.0 }
        GlobalContext.get().get<SessionManager>().setUserInfo(UserCover(state.issueToken(user), "my", "MYR", null, null, user.username, user.mobile, false, null))
        val main = AppRun.follow(AppRun.launch()) as MainActivity
        assertTrue(main.binding.toolbarSection.tipsFrameLayout.run { isShown && width > 0 })
        AppRun.tap(main.binding.toolbarSection.tipsFrameLayout)
        // The dialog is found by the AccountService type among the main screen's fragments. Its
        // binding is cast to ModelBinding to reach the message, amount and submit views.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<AccountService>().single()
        val tips = dialog.binding as ModelBinding
        assertEquals(state.tipsMessage, tips.messageText.text.toString())
        AppRun.type(tips.amountInput.findViewById(R.id.customEditTextView), "500")
        AppRun.tap(tips.submitButton)
        // The snackbar is searched from the dialog's root view. If none is found, text?.toString()
        // yields the string "null" and the comparison fails.
        assertEquals("Insufficient balance.", dialog.requireView().rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text.toString())
        assertEquals(50.0, user.balance, 0.001)
        // Typing replaces the refused 500, so the second submit sends 5, and 50 minus 5 leaves 45.
        AppRun.type(tips.amountInput.findViewById(R.id.customEditTextView), "5")
        AppRun.tap(tips.submitButton)
        assertEquals(45.0, user.balance, 0.001)
        // Either state counts as dismissed, since the fragment may still be removing when the
        // check runs.
        assertTrue((dialog as DialogFragment).isRemoving || !dialog.isAdded)
    }
}
