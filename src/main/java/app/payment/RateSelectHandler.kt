/*
 * Type 0 copies the amount option at the given index into the reference input, type 1 reloads
 * data, and any other type stores the given string as the account number.
 */
package app.payment

import app.functions.ValueConsumer

class RateSelectHandler(val viewModel: DepositViewModel, val type: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                viewModel.amountOptions.value?.get(value as Int)?.let { selectedAmount ->
                    viewModel.referenceInput.accept(selectedAmount.toString())
                }
            }
            1 -> {
                viewModel.loadData()
            }
            else -> {
                viewModel.accountNumberInput.accept(value as String)
            }
        }
    }

}
