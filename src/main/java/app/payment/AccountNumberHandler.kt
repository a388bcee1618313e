/*
 * Kind 0 copies the typed account number text into accountNumber, while any other kind takes a
 * Boolean and shows the invalid-account-number validation through nameValidation's sibling,
 * numberValidation.
 */
package app.payment

import app.util.DialogUtil
import app.functions.ValueConsumer

class AccountNumberHandler(private val viewModel: AddBankViewModel , private val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (this.kind) {
            0 -> {
                // A value that is not a CharSequence fails this cast and throws.
                value as CharSequence
                viewModel.accountNumber.post(value.toString())
            }
            else -> {
                value as Boolean
                DialogUtil.showValidation(com.evneren.my4d.R.string.invalid_account_number, value, null, 2, viewModel.numberValidation)
            }
        }
    }
}
