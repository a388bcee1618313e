/*
 * Writes deposit data into the detail form by mode. Mode 0 shows a ValidateModel's text on
 * seventhLabel, with its visibility taken from ValidationUtils; any other mode fills the bank
 * name, holder, account number, QR image, amount range and secondInput from a Bank.
 */
package app.deposit.ui

import androidx.core.view.isVisible
import app.functions.ValueConsumer
import app.ui.binding.DetailFormBinding
import app.util.ValidationUtils
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity
import com.evneren.my4d.server.response.Bank
import com.evneren.my4d.util.ValidateModel

class DepositBankBinder(private val binding: DetailFormBinding, private val activity: DepositActivity, private val mode: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        val c = activity
        when (mode) {
            0 -> {
                val model = value as ValidateModel
                binding.seventhLabel.text = model.text
                binding.seventhLabel.isVisible = ValidationUtils.validate(c, model).isVisible
            }
            else -> {
                val bank = value as Bank
                binding.fourthLabel.text = bank.name
                binding.thirdLabel.setTextViewValue(bank.bankHolderName)
                binding.secondLabel.setTextViewValue(bank.bankAccNo)
                binding.secondPhoto.setImageURI(bank.qrCode)
                // Both amounts go in as their toString form, so a Bank with minAmount 100 and
                // maxAmount 5000 yields the range string filled with "100" and "5000".
                binding.eighthLabel.text = c.getString(com.evneren.my4d.R.string.minMax_label, bank.minAmount.toString(), bank.maxAmount.toString())
                binding.secondInput.setEditTextText(bank.name)
            }
        }
    }
}
