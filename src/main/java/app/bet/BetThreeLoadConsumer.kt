/*
 * Handles load signals for BetThreeViewModel: idx 1 clears isSelected, idx 0 starts a first-time
 * balance load, and any other idx flips hasLoaded.
 */
package app.bet

import app.functions.ValueConsumer

class BetThreeLoadConsumer(private val viewModel: BetThreeViewModel, private val idx: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (idx) {
            1 -> viewModel.isSelected.accept(false)
            0 -> viewModel.refreshBalance(true)
            else -> {
                val cur = viewModel.hasLoaded.value
                // cur == false turns false into true and true into false, but a null value becomes
                // false.
                viewModel.hasLoaded.accept(cur == false)
            }
        }
    }
}
