/*
 * Reacts on a BottomDialogWebFragment by kind. Kind 0 takes a BetTwoData result, signals
 * betTwoCompleted, builds a HistoryData from it, makes that the selected history and then calls
 * loadData. Any other kind sets LOADING and calls loadData.
 */
package app.payment

import app.base.LoadState
import app.functions.ValueConsumer
import com.evneren.my4d.common.model.Num
import com.evneren.my4d.server.response.BetTwoData
import com.evneren.my4d.server.response.HistoryData

class BetTwoConsumer(val viewModel: BottomDialogWebFragment, val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val data = value as BetTwoData
                viewModel.betTwoCompleted.accept(Unit)
                // The HistoryData takes the bet's amounts, ids, status, date text, timestamp, user
                // id and jackpot and custom round data, with betAmount and orderId each filling
                // two positions. The remaining arguments are null, "" or Num values, one of them
                // Num(-1). Arguments are positional, so they must keep the constructor's order.
                val placeholderHistory = HistoryData(
                    data.betAmount,
                    data.apiBetAmount,
                    null,
                    null,
                    data.stringId,
                    data.orderId,
                    data.status,
                    null,
                    data.betDateTimeFormat,
                    data.createdAtTimestamp,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    data.betAmount,
                    data.orderId,
                    null,
                    data.userId,
                    null,
                    data.jackpotBetData,
                    data.customRoundData,
                    null,
                    "",
                    "",
                    "",
                    Num(0.0),
                    "",
                    "",
                    "",
                    Num(0.0),
                    Num(0),
                    Num(0.0),
                    "",
                    "",
                    Num(-1),
                    "",
                    "",
                    null
                )
                viewModel.selectedHistory.accept(placeholderHistory)
                viewModel.loadData()
            }
            else -> {
                viewModel.loadState.accept(LoadState.LOADING)
                viewModel.loadData()
            }
        }
    }
}
