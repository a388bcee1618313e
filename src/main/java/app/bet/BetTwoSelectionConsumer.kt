/*
 * Drives selection on BetTwoViewModel: idx 1 starts selecting, idx 0 clears the current index to
 * -1 and refreshes, and any other idx selects the Int it receives.
 */
package app.bet

import app.functions.ValueConsumer

class BetTwoSelectionConsumer(private val idx: Int, private val viewModel: BetTwoViewModel) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (idx) {
            1 -> viewModel.setSelecting(true)
            0 -> {
                viewModel.setCurrentIndex(-1)
                viewModel.refreshList(false)
            }
            else -> {
                val i = value as Int
                viewModel.setCurrentIndex(i)
                // Choosing an entry empties the input before refreshList(true) redraws the list.
                viewModel.setInput("")
                viewModel.refreshList(true)
            }
        }
    }
}
