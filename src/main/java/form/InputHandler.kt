package form

import app.payment.AddBankViewModel
import app.util.DialogUtil
import app.functions.ValueConsumer
import com.evneren.my4d.R

/**
 * Validation results of a form's inputs; kind 16: whether a bank is chosen on the add-bank form,
 * shown on bankValidation.
 */
class InputHandler(private val viewModel: Any, private val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            else -> {
                val addBankViewModel = viewModel as AddBankViewModel
                DialogUtil.showValidation(R.string.please_select_bank, value as Boolean, null, 2, addBankViewModel.bankValidation)
            }
        }
    }
}
