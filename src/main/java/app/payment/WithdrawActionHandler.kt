/*
 * Kind 0 shows the insufficient-balance validation from a Boolean into validateModel; any other
 * kind shows the full-screen loader and fetches the wallet through the withdraw model's repository
 * with a fresh tag.
 */
package app.payment

import app.util.DialogUtil
import app.account.ApiResponseCallbackSecond
import app.account.ResponseHandler
import app.functions.ValueConsumer
import app.base.BaseViewModel
import app.base.LoadState

class WithdrawActionHandler(private val viewModel: WithdrawViewModel , private val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (this.kind) {
            0 -> {
                value as Boolean
                DialogUtil.showValidation(com.evneren.my4d.R.string.input_insufficient_balance, value, null, 2, viewModel.validateModel)
            }
            else -> {
                value as Unit
                viewModel.loadState.post(LoadState.DISPLAY_LOADING)
                val tag = BaseViewModel.uniqueTag()
                // This has the same request shape as WalletViewModel.loadWallet, but the callbacks
                // are built with the withdraw model and the numbers 12 and 14.
                viewModel.execute(
                    viewModel.repository.getWallet(tag),
                    ApiResponseCallbackSecond(viewModel, 12),
                    ResponseHandler(viewModel, 14),
                    false,
                    tag
                )
            }
        }
    }
}
