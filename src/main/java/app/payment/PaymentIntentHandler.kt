/*
 * Handles deposit-form actions by type. Type 0 publishes the payment method list, if one is
 * loaded, to the list event. Type 1 validates the entered amount against a checked flag. Any other
 * type handles an ActionEvent whose intent carries a picker result. Ordinal 2 selects a payment
 * method by index and resets the form. Ordinal 1 reads a SpinnerOutputModel and, for a bank pick,
 * selects that bank, shows the note and revalidates the form.
 */
package app.payment

import android.os.Build
import android.os.Parcelable
import app.functions.ValueConsumer
import app.model.SpinnerType
import app.util.DialogUtil as ValidationUtil
import com.evneren.my4d.base.SpinnerOutputModel
import com.evneren.my4d.manager.ActionEvent

class PaymentIntentHandler(val viewModel: DepositViewModel, val type: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                viewModel.paymentMethods.value?.let { methods ->
                    viewModel.paymentMethodListEvent.accept(methods)
                }
            }
            1 -> {
                val isChecked = value as Boolean
                val isAmountValid: Boolean
                val messageRes: Int
                // Checked requires the stored amount to parse to a positive number: "0", "-5" or
                // "abc" give false with the other message. Unchecked always gives false with the
                // same message as a valid amount.
                if (isChecked) {
                    val amount = viewModel.amountInput.value?.toDoubleOrNull()
                    if (amount == null || amount <= 0.0) {
                        isAmountValid = false
                        messageRes = 2131820586
                    } else {
                        isAmountValid = isChecked
                        messageRes = 2131820585
                    }
                } else {
                    isAmountValid = isChecked
                    messageRes = 2131820585
                }

                ValidationUtil.setValidation(
                    messageRes,
                    isAmountValid,
                    null,
                    2,
                    viewModel.amountValidation
                )
            }

            else -> {
                val event = value as ActionEvent
                val intent = event.intent
                // Ordinal 2 carries a payment method index, ordinal 1 a spinner result
                when (event.action.ordinal) {
                    2 -> {
                        var position: Int? = null
                        if (intent != null) {
                            // A missing extra reads as 0, so the first payment method is chosen.
                            position = intent.getIntExtra("INT", 0)
                            viewModel.bankPosition.accept(position)
                        }

                        position?.let { index ->
                            viewModel.paymentMethods.value?.get(index)?.let { paymentMethod ->
                                viewModel.selectedPaymentMethod.accept(paymentMethod)
                            }
                        }

                        // This runs even when the intent is null, so the form is reset without a
                        // new method.
                        viewModel.resetFields()
                    }
                    1 -> {
                        val spinnerOutput = if (intent != null) {
                            if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                                // API 33 and above use the typed lookup; older versions use the
                                // untyped one with a safe cast, so an extra of another type yields
                                // null.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                                } else {
                                    intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                                }
                            } else null
                        } else null

                        // A null result, or any type other than BANK (the bank picker DepositConsumer opens), changes nothing.
                        when (spinnerOutput?.type) {
                            SpinnerType.BANK -> {
                                viewModel.banks.value
                                    ?.get(spinnerOutput.position)
                                    ?.let { bank ->
                                        viewModel.selectedBank.accept(bank)
                                    }
                                // The spinner position is stored as the bank choice index,
                                // replacing the -1 that an amount change sets.
                                viewModel.bankAmount.accept(spinnerOutput.position)
                                viewModel.isNoteVisible.accept(true)
                                viewModel.updateSubmitEnabled()
                            }

                            else -> {}
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

}
