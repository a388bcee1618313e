/*
 * Passes a Unit to the completion event for type 0 and to the error event otherwise; a non-Unit
 * value fails the cast first.
 */
package app.payment

import app.functions.ValueConsumer

class UnitEventHandler(val viewModel: DepositViewModel, val type: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        val unit = value as Unit
        when (type) {
            0 -> {
                viewModel.completeEvent.accept(Unit)
            }

            else -> {
                viewModel.showErrorEvent.accept(unit)
            }
        }
    }

}
