/*
 * Sends a value to one of two actions on BonusCommissionViewModel: type 0 checks a Boolean against
 * usernameError, and any other type sets loading and reloads commissions.
 */
package app.account

import app.util.DialogUtil
import app.functions.ValueConsumer
import com.evneren.my4d.R

class ErrorDialogConsumer(private val viewModel: BonusCommissionViewModel, private val type: Int) : ValueConsumer<Any> {

    override fun accept(p0: Any) {
        when (type) {
            // The value must be a Boolean, or the cast throws.
            0 -> DialogUtil.validateField(R.string.verify_error_message, p0 as Boolean, null, 2, viewModel.usernameError)
            else -> viewModel.isLoading.post(true).also { viewModel.fetchCommissions() }
        }
    }
}
