/*
 * Handles two edit-profile signals chosen by type: kind 0 maps a Boolean to the email validation
 * state, and any other kind republishes the dob for display.
 */
package app.account

import app.util.DialogUtil

class EmailConsumer(val viewModel: EditProfileViewModel, val type: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (type) {
            0 -> {
                val isValid = value as Boolean
                DialogUtil.updateValidation(2131820786, isValid, null, 2, viewModel.emailValidation)
            }
            else -> {
                // The relay's held value is used, not the incoming one, and no value shows as
                // empty.
                viewModel.dobDisplay.accept(viewModel.dob.value ?: "")
            }
        }
    }
}
