/*
 * Updates hint views by mode. Mode 0 formats a String into actionButton's text and shows the
 * button only when the String isn't empty; other modes show this form's container exactly when the
 * activity's own container is hidden.
 */
package app.deposit.ui

import androidx.core.view.isVisible
import app.functions.ValueConsumer
import app.ui.binding.DetailFormBinding
import app.util.ViewUtils
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity

class DepositHintBinder(private val binding: DetailFormBinding, private val activity: DepositActivity, private val mode: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        val c = activity
        when (mode) {
            0 -> {
                val text = value as String
                binding.actionButton.text = c.getString(com.evneren.my4d.R.string.forgot_password_label_text, text)
                binding.actionButton.visibility = ViewUtils.toVisibility(text.isNotEmpty(), false)
            }
            else -> {
                ViewUtils.setVisible(binding.container, c.binding.container.isVisible.not())
            }
        }
    }
}
