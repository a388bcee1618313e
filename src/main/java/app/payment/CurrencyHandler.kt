/*
 * Kind 0 shows the currency cached in the session's master data, if there is one, then reloads the
 * master data; any other kind fires submitEvent.
 */
package app.payment

import app.functions.ValueConsumer

class CurrencyHandler(private val viewModel: WithdrawViewModel , private val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (this.kind) {
            0 -> {
                value as Unit
                // Without cached master data nothing is posted here, and the reload still runs.
                viewModel.sessionManager.getMasterData()?.currency?.let {
                    viewModel.currency.post(it)
                }
                viewModel.loadMasterData(true)
            }
            else -> {
                value as Unit
                viewModel.submitEvent.post(Unit)
            }
        }
    }
}
