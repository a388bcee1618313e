/*
 * Records three bets on one number directly in the server state, so that number counts among the
 * most bet. Then opens the lucky-number product from the signed-in home, reads the hot-random
 * sheet's list, and rolls it by tapping its image. Finally opens CyraDex from its home tile, where
 * the keypad's roll key fills the number before a Big 5 round is added.
 */
package com.evneren.my4d.bet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BetFragment
import app.dialog.RandomImageDialogFragment
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.stub.ServerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Random numbers: the lucky-number product opens the hot-random sheet (the numbers bet most, a roll on its image), and CyraDex's roll key. */
@RunWith(RobolectricTestRunner::class)
class RandomNumbersTest {
    @After fun tearDown() = stopKoin()

    /**
     * Reads the view with id text in each attached row, in child order, so rows not laid out are
     * not read.
     */
    private fun numbers(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }

    @Test
    fun hotRandomSheetAndTheRollKey() {
        val state = AppRun.server.state
        val (user, main) = SignedInHome.open("60123459301", 100.0)
        // The bets go through placeBet on the first open draw in the server state, not through the
        // screens.
        repeat(3) { state.placeBet(user, "bet_one", listOf(ServerState.Round("9876", false, false, false, mapOf("big" to 1.0))), listOf("M"), state.openDraws().first(), null, false) }
        AppRun.tap(main.findViewById<RecyclerView>(R.id.firstList).getChildAt(state.products.indexOfFirst { it.key == "lucky_number" }))
        val home = main.supportFragmentManager.findFragmentById(R.id.fl_main_content) as BetFragment
        val sheet = home.childFragmentManager.fragments.filterIsInstance<RandomImageDialogFragment>().single().requireView()
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(numbers(list).toString(), "9876" in numbers(list))
        AppRun.tap(sheet.findViewById<View>(R.id.randomImageView))
        val rolled = numbers(list)
        // Every row must hold exactly four digits after the roll, and an empty list also fails.
        assertTrue(rolled.toString(), rolled.isNotEmpty() && rolled.all { it.matches(Regex("\\d{4}")) })

        AppRun.tap(main.findViewById<View>(R.id.cyraDexLinearLayout))
        val bet = AppRun.follow(main) as CyraDexActivity
        AppRun.tap(bet.binding.numberSetCardView)
        // The roll key fills the number in place of four digit taps, and it must be used before
        // the amount field is chosen.
        AppRun.tap(bet.binding.keypadLayout.keypadRoll)
        AppRun.tap(bet.binding.bigAmountTextView)
        AppRun.tap(bet.binding.keypadLayout.keypad5)
        AppRun.tap(bet.binding.keypadLayout.keypadAdd)
        // The rolled number of the game's four digits makes the round.
        val shown = AppRun.texts(bet)
        // Exactly one four-digit text may appear anywhere on the screen.
        assertEquals(shown.toString(), 1, shown.count { it.matches(Regex("\\d{4}")) })
    }
}
