/*
 * Type 0 passes a Boolean to DialogUtil.validateField with the warning message and passwordError.
 * Any other type sets isLoading to true, then reloads commissions.
 */
package app.account

import app.util.DialogUtil
import app.functions.ValueConsumer
import com.evneren.my4d.R

class WarningDialogConsumer(private val viewModel: BonusCommissionViewModel, private val type: Int) : ValueConsumer<Any> {

    override fun accept(p0: Any) {
        when (type) {
            0 -> DialogUtil.validateField(R.string.verify_warning_message, p0 as Boolean, null, 2, viewModel.passwordError)
            else -> viewModel.isLoading.post(true).also { viewModel.fetchCommissions() }
        }
    }
}
