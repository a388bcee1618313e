/*
 * Toggles form sections from a Boolean: mode 0 swaps scrollView and secondPanel, and other modes
 * show or hide firstPanel.
 */
package app.deposit.ui

import app.functions.ValueConsumer
import app.ui.binding.DetailFormBinding
import app.util.ViewUtils

class DepositVisibilityBinder(private val binding: DetailFormBinding, private val mode: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        val bool = value as Boolean
        when (mode) {
            0 -> { ViewUtils.setVisible(binding.scrollView, !bool); ViewUtils.setVisible(binding.secondPanel, bool) }
            else -> {
                // Only the clear depends on the if; the visibility assignment after the semicolon
                // runs for true and false alike.
                if (!bool) binding.secondInput.setEditTextText(""); binding.firstPanel.visibility = ViewUtils.toVisibility(bool, false)
            }
        }
    }
}
