/*
 * Kind 0 copies the typed account holder text into accountHolder, while any other kind takes a
 * Boolean and shows the invalid-holder-name validation through nameValidation.
 */
package app.payment

import app.util.DialogUtil
import app.functions.ValueConsumer

class AccountNameHandler(private val viewModel: AddBankViewModel , private val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (this.kind) {
            0 -> {
                // A value that is not a CharSequence fails this cast and throws.
                value as CharSequence
                viewModel.accountHolder.post(value.toString())
            }
            else -> {
                value as Boolean
                DialogUtil.showValidation(com.evneren.my4d.R.string.invalid_account_holder_name, value, null, 2, viewModel.nameValidation)
            }
        }
    }
}
