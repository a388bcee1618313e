package app.bet

import app.functions.ValueConsumer
import app.model.BetMode

/**
 * CyraDexActivity's inputs of one kind each: 0 next (the following field), 1 clear (the focused
 * field), 2 the 6 key, 3 a round whose A amounts are shown, 4 the number field, 5 iBox,
 * other the toolbar's back (the screen closes).
 */
class BetStateConsumer(private val viewModel: CyraDexViewModel2, private val idx: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (idx) {
            0 -> viewModel.nextField()
            1 -> viewModel.clearField()
            2 -> viewModel.appendDigit("6")
            3 -> viewModel.showAmounts(value as Int)
            4 -> viewModel.selectMode(BetMode.NUMBER_SET)
            5 -> viewModel.selectOption(viewModel.iBoxSelection)
            else -> viewModel.finishEvent.accept(Unit)
        }
    }
}
