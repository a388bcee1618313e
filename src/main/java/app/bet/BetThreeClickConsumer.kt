/*
 * Turns one UI signal into an action on CyraDexViewModel2, chosen by idx. Two idx values append a
 * digit, and one adds a random number set in NUMBER_SET mode. One shows the how-to-bet guide on
 * the first press only, and two pick a bet mode and open the number set. Every other idx submits,
 * but only when there are selected numbers.
 */
package app.bet

import app.model.BetMode
import kotlin.random.Random as RandomSource
import app.functions.ValueConsumer
import com.evneren.my4d.module.bet.model.NumberSetModel

class BetThreeClickConsumer(private val viewModel: CyraDexViewModel2, private val idx: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        // The cast throws ClassCastException for any value other than Unit, so only click-style
        // signals can be wired to this consumer.
        value as Unit
        when (idx) {
            2 -> viewModel.appendDigit("8")
            1 -> viewModel.appendDigit("2")
            0 -> {
                val len = viewModel.numberSize.value
                if (viewModel.selectedMode.value == BetMode.NUMBER_SET) {
                    // The upper bound of nextInt is exclusive, so n runs from "000001" to "999999"
                    // and is always exactly six characters.
                    val n = RandomSource.nextInt(1, 1000000).toString().padStart(6, '0')
                    // The random number is first padded to six digits, e.g. 42 becomes "000042";
                    // its last len digits are the number of the game's length.
                    val v = n.takeLast(len ?: 6)
                    viewModel.numberText.accept(v)
                    viewModel.numberSetModel.accept(NumberSetModel(v, viewModel.numberSize.value))
                    viewModel.addNumberSet()
                }
            }
            3 -> {
                // The flag reads false when it was never stored and is saved as true right after
                // the guide is shown, so the guide appears once, while refreshHowTo(false) runs on
                // every press.
                val shown = viewModel.sessionManager.sharedPreference.get(false, "SHOWN_HOW_TO_BET") as Boolean
                if (!shown) {
                    viewModel.showHowToBet.accept(true)
                    viewModel.sessionManager.sharedPreference.set(true, "SHOWN_HOW_TO_BET")
                }
                viewModel.refreshHowTo(false)
            }
            4 -> {
                viewModel.selectedMode.accept(BetMode.A6)
                viewModel.modeSelected.accept(true)
                viewModel.openNumberSet()
            }
            5 -> {
                viewModel.selectedMode.accept(BetMode.SMALL)
                viewModel.modeSelected.accept(true)
                viewModel.openNumberSet()
            }
            else -> {
                // A null or empty selection does nothing, so submitEvent fires only when at least
                // one number is selected.
                val sel = viewModel.selectedNumbers.value
                if (sel != null && sel.isNotEmpty()) {
                    viewModel.submitEvent.accept(Unit)
                }
            }
        }
    }
}
