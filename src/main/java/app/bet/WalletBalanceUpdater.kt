/*
 * Applies a wallet balance response to BetThreeViewModel. On a first load it first shows a
 * formatted 0.0 in balanceDisplay, then stores the new balance in the session's user info. It then
 * publishes the formatted balance and posts it as a WALLET_BALANCE event, with the same text in
 * the STRING extra.
 */
package app.bet

import android.content.Intent
import app.core.ActionType
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.server.response.JsonWalletBalance
import app.util.NumberFormatter

class WalletBalanceUpdater(private val flag: Boolean, private val viewModel: BetThreeViewModel) : Function1<JsonWalletBalance, Unit> {
    override fun invoke(p1: JsonWalletBalance) {
        if (flag) {
            viewModel.balanceDisplay.accept(NumberFormatter.format(viewModel.sessionManager.currency, 14, 0.0))
        }
        val sm = viewModel.sessionManager
        val prev = sm.userInfo
        // With no stored user info nothing is saved, and since toString() runs on the null result,
        // both the relay and the event receive the text "null".
        prev?.balance = p1.data?.balance
        sm.userInfo = prev
        viewModel.balance.accept(sm.userInfo?.balance?.let { NumberFormatter.format(sm.currency, 14, it) }.toString())
        viewModel.eventSubscribeManager.postEvent(ActionEvent(ActionType.WALLET_BALANCE, Intent().putExtra("STRING", sm.userInfo?.balance?.let { NumberFormatter.format(sm.currency, 14, it) }.toString())))
    }
}
