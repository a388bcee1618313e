/*
 * Handles two response types through one callback, with the constructor setting idx: the
 * BetTwoViewModel constructor selects 0 and the WithdrawViewModel one selects 1. idx 0 treats a
 * wallet balance the way the bet-three updater does, and idx 1 applies withdrawal master data.
 * Because the primary constructor is private, idx always matches the view model type that invoke
 * casts to. invoke returns Unit for both paths.
 */
package app.bet

import android.content.Intent
import app.core.ActionType
import app.base.BaseViewModel
import app.payment.WithdrawViewModel
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.server.response.JsonWalletBalance
import com.evneren.my4d.server.response.JsonWithdrawalMasterData
import app.model.OpenType2
import app.util.NumberFormatter

class WalletOrProfileUpdater private constructor(private val idx: Int, private val flag: Boolean, private val viewModel: BaseViewModel) :
    Function1<Any, Any> {
    constructor(viewModel: WithdrawViewModel, flag: Boolean) : this(1, flag, viewModel)

    constructor(flag: Boolean, viewModel: BetTwoViewModel) : this(0, flag, viewModel)

    override fun invoke(value: Any): Any {
        when (idx) {
            0 -> {
                val p = viewModel as BetTwoViewModel
                val sm = p.sessionManager
                val data = value as JsonWalletBalance
                if (flag) p.balanceDisplay.accept(NumberFormatter.format(sm.currency, 14, 0.0))
                val prev = sm.userInfo
                prev?.balance = data.data?.balance
                sm.userInfo = prev
                p.balance.accept(sm.userInfo?.balance?.let { NumberFormatter.format(sm.currency, 14, it) }.toString())
                p.eventSubscribeManager.postEvent(ActionEvent(ActionType.WALLET_BALANCE, Intent().putExtra("STRING", sm.userInfo?.balance?.let { NumberFormatter.format(sm.currency, 14, it) }.toString())))
            }
            else -> {
                val p = viewModel as WithdrawViewModel
                val data = value as JsonWithdrawalMasterData
                // masterData is updated only when data is present; without it the rest still runs,
                // with a null balance and no banks.
                data.data?.let { p.masterData.accept(it) }
                val sm = p.sessionManager
                val prev = sm.userInfo
                // Unlike the idx 0 path, user info is written back only when it already exists.
                if (prev != null) {
                    prev.balance = data.data?.balance
                    sm.userInfo = prev
                }
                // The balance is shown masked, as the currency followed by five asterisks, and an
                // UPDATE_PROFILE event is posted.
                p.isBalanceMasked.accept(true)
                p.balanceText.accept("${sm.currency} *****")
                p.eventSubscribeManager.postEvent(ActionEvent(ActionType.UPDATE_PROFILE))
                val banks = data.data?.banks
                // When the bank list has entries, convertedText receives the first bank's id as
                // text.
                if (!banks.isNullOrEmpty()) {
                    val first = data.data?.banks?.first()
                    if (first != null) p.convertedText.accept(first.id.toString())
                }
                // Only for the PROFILE open type, with no banks and flag set, is the current
                // masterData value, if any, sent again on masterDataEvent.
                if (p.userInfo.value == OpenType2.PROFILE) {
                    val bnk = data.data?.banks
                    if ((bnk == null || bnk.isEmpty()) && flag) {
                        val md = p.masterData.value
                        if (md != null) p.masterDataEvent.accept(md)
                    }
                }
            }
        }
        return Unit
    }
}
