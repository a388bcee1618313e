/*
 * idx 0 reloads the bet list; any other idx stores a Boolean toggle, moves the current index to 1
 * only when the toggle is on, and refreshes the list in both cases.
 */
package app.bet

import app.functions.ValueConsumer

class BetTwoToggleConsumer(private val idx: Int, private val viewModel: BetTwoViewModel) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (idx) {
            0 -> viewModel.loadBetList()
            else -> {
                val toggled = value as Boolean
                viewModel.toggleStatus.accept(toggled)
                if (toggled) viewModel.setCurrentIndex(1)
                viewModel.refreshList(true)
            }
        }
    }
}
