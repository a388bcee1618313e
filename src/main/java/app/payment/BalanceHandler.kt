/*
 * Updates the withdraw screen's balance area: kind 0 stores the user info, and any other kind
 * flips between the formatted balance and a masked one.
 */
package app.payment

import app.functions.ValueConsumer
import app.util.NumberFormatter
import app.model.OpenType2

class BalanceHandler(private val viewModel: WithdrawViewModel , private val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (this.kind) {
            0 -> {
                value as OpenType2
                viewModel.userInfo.post(value)
            }
            else -> {
                value as Unit
                var session = viewModel.sessionManager
                // Toggles between the formatted balance and a masked placeholder
                if (viewModel.isBalanceMasked.value == true) {
                    val balanceText = session.getUserInfo()?.balance?.let {
                        NumberFormatter.format(session.getCurrency(), 14, it)
                    }
                    viewModel.balanceText.post(balanceText.toString())
                    viewModel.isBalanceMasked.post(false)
                } else {
                    viewModel.balanceText.post("${session.getCurrency()} *****")
                    viewModel.isBalanceMasked.post(true)
                }
            }
        }
    }
}
