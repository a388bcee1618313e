/*
 * Kind 0 maps a Boolean to the last-name validation state. Any other kind copies text into
 * lastName, and onCreate wires that kind to the mobile text.
 */
package app.account

import app.util.DialogUtil

class LastNameConsumer(val viewModel: EditProfileViewModel, val type: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (type) {
            0 -> {
                val isValid = value as Boolean
                DialogUtil.updateValidation(2131820808, isValid, null, 2, viewModel.lastNameValidation)
            }
            else -> {
                val sequence = value as CharSequence
                viewModel.lastName.accept(sequence.toString())
            }
        }
    }
}
