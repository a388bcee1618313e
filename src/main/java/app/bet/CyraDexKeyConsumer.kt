package app.bet

import app.functions.ValueConsumer
import app.model.BetMode

/**
 * CyraDexActivity's inputs of one kind each (it names this class CyraDexRecyclerConsumer): 0 the
 * toolbar's refresh (pools and dates load again), 1 the 1 key, 2 the 7 key, 3 a round removed,
 * 4 the A5 amount field, 5 the Big amount field, other the bet button (the confirmation opens).
 */
class CyraDexKeyConsumer(private val viewModel: CyraDexViewModel2, private val idx: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (idx) {
            0 -> viewModel.callApi()
            1 -> viewModel.appendDigit("1")
            2 -> viewModel.appendDigit("7")
            3 -> viewModel.removeReceivingItem(value as Int)
            4 -> viewModel.selectMode(BetMode.A5)
            5 -> viewModel.selectMode(BetMode.BIG)
            else -> viewModel.submitEvent.accept(Unit)
        }
    }
}
