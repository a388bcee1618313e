/*
 * Pushes view input into BetThreeViewModel: idx 0 casts the value to Boolean for selectedNumbers,
 * and any other idx turns a CharSequence into inputText.
 */
package app.bet

import app.functions.ValueConsumer

class BetThreeInputConsumer(private val viewModel: BetThreeViewModel, private val idx: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (idx) {
            0 -> viewModel.selectedNumbers.accept(value as Boolean)
            else -> viewModel.inputText.accept((value as CharSequence).toString())
        }
    }
}
