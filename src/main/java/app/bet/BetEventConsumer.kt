package app.bet

import app.functions.ValueConsumer
import app.model.BetMode

/**
 * CyraDexActivity's inputs of one kind each: 0 back press (the keypad closes), 1 plus (the round is
 * added, the stakes kept for the next number), 2 save (the edited round), 3 the 5 key, 4 a round
 * to edit, 5 the provider picker, 6 the how-to menu item, other the A4 amount field.
 */
class BetEventConsumer(private val viewModel: CyraDexViewModel2, private val idx: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (idx) {
            0 -> viewModel.selectMode(BetMode.NONE)
            1 -> viewModel.addAndKeepStakes()
            2 -> viewModel.saveRound()
            3 -> viewModel.appendDigit("5")
            4 -> viewModel.editRound(value as Int)
            5 -> viewModel.openProviderPicker()
            6 -> viewModel.showHowToBet.accept(true)
            else -> viewModel.selectMode(BetMode.A4)
        }
    }
}
