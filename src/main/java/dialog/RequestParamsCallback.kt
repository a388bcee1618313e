package dialog

import android.content.Intent
import app.core.ActionType
import app.payment.WithdrawViewModel
import app.util.NumberFormatter
import com.evneren.my4d.common.model.AppsFlyerData
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.server.body.SubmitWithdrawalParams
import com.evneren.my4d.server.response.JsonSubmitWithdrawal

/**
 * A success handler that also needs the request it answers. Kind 1: a submitted withdrawal
 * (WithdrawViewModel, SubmitWithdrawalParams, JsonSubmitWithdrawal): the balance left is stored and
 * announced, the amount sent is tracked, then the screen is told.
 */
class RequestParamsCallback(private val kind: Int, private val owner: Any, private val argument: Any) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            else -> {
                val viewModel = owner as WithdrawViewModel
                val param = argument as SubmitWithdrawalParams
                val response = o as JsonSubmitWithdrawal
                val sessionManager = viewModel.sessionManager
                val user = sessionManager.userInfo
                // The balance is written back only when the user and the answer's balance exist.
                val balance = response.data?.balance
                if (user != null && balance != null) {
                    user.balance = balance
                    sessionManager.userInfo = user
                }
                val formatted = sessionManager.userInfo?.balance?.let { NumberFormatter.formatAmount(sessionManager.currency, 14, it) }
                viewModel.eventSubscribeManager.postEvent(ActionEvent(ActionType.WALLET_BALANCE, Intent().putExtra("STRING", formatted)))
                val payload = HashMap<String, String?>()
                payload["my4d_currency"] = sessionManager.currency
                payload["my4d_country"] = sessionManager.selectedCountryId
                payload["my4d_username"] = sessionManager.userInfo?.username.toString()
                payload["my4d_amount"] = param.amount.toString()
                viewModel.appsFlyerManager.logEvent(AppsFlyerData("withdrawal_success", payload))
                viewModel.withdrawSuccessEvent.accept(Unit)
                return Unit
            }
        }
    }
}
