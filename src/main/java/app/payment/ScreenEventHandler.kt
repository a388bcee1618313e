/*
 * Turns a Unit signal into a deposit screen action chosen by kind: 0 loads payment methods, 1
 * posts resetFormEvent, and any other kind posts showLoadingEvent.
 */
package app.payment

import app.functions.ValueConsumer

class ScreenEventHandler(private val viewModel: DepositViewModel , private val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        value as Unit
        when (this.kind) {
            0 -> viewModel.loadPaymentMethods()
            1 -> viewModel.resetFormEvent.post(value)
            else -> viewModel.showLoadingEvent.post(Unit)
        }
    }
}
