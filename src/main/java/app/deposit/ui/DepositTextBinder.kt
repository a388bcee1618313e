/*
 * Writes a String into the form: mode 0 into titleText as it is, any other mode into ninthLabel
 * after NumberFormatter.format.
 */
package app.deposit.ui

import app.functions.ValueConsumer
import app.ui.binding.DetailFormBinding
import app.util.NumberFormatter

class DepositTextBinder(private val binding: DetailFormBinding, private val mode: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        val text = value as String
        when (mode) {
            0 -> { binding.titleText.setText(text) }
            else -> {
                binding.ninthLabel.setText(NumberFormatter.format(text))
            }
        }
    }
}
