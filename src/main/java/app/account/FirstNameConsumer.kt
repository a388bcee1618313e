/*
 * Kind 0 maps a Boolean to the first-name validation state. Any other kind copies text into
 * firstName, and onCreate wires that kind to the name text.
 */
package app.account

import app.util.DialogUtil

class FirstNameConsumer(val viewModel: EditProfileViewModel, val type: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (type) {
            0 -> {
                val isValid = value as Boolean
                DialogUtil.updateValidation(2131820774, isValid, null, 2, viewModel.firstNameValidation)
            }
            else -> {
                val sequence = value as CharSequence
                viewModel.firstName.accept(sequence.toString())
            }
        }
    }
}
