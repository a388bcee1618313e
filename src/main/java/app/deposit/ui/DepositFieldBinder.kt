/*
 * Pushes one value into the detail form: mode 0 sets firstInput's text from a String, and any
 * other mode enables or disables submitButton from a Boolean.
 */
package app.deposit.ui

import app.functions.ValueConsumer
import app.ui.binding.DetailFormBinding

class DepositFieldBinder(private val binding: DetailFormBinding, private val mode: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (mode) {
            0 -> {
                val text = value as String
                binding.firstInput.setEditTextText(text)
            }
            else -> {
                val enabled = value as Boolean
                binding.submitButton.isEnabled = enabled
            }
        }
    }
}
