package app.payment

import com.evneren.my4d.common.model.Num
import com.evneren.my4d.server.response.HistoryData

/**
 * The history row BetTwoConsumer (kind 0) makes of a placed bet-two order, with the positional
 * arguments of the longer history model that consumer was written against. HistoryData keeps the
 * fields below; the user id, the jackpot data and the blank positions have no field in it.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun HistoryData(
    turnoverAmount: Num?, apiBetAmount: Num?, blank3: Any?, blank4: Any?, idLabel: String?, orderId: String?,
    status: String?, blank8: Any?, createdAt: String?, createdAtTimestamp: Num?,
    blank11: Any?, blank12: Any?, blank13: Any?, blank14: Any?, blank15: Any?, blank16: Any?,
    amount: Num?, id: String?, blank19: Any?, userId: Num?, blank21: Any?, jackpotBetData: String?,
    customRoundData: String?, vararg blanks: Any?
): HistoryData = HistoryData(
    id = id, orderId = orderId, idLabel = idLabel, status = status, statusType = null, type = null,
    product = null, productType = null, turnoverAmount = turnoverAmount, transactionType = null,
    targetNumber = null, hitNumber = null, hitAmountDouble = null, amount = amount, apiBetAmount = apiBetAmount,
    createdAt = createdAt, timestamp = null, createdAtTimestamp = createdAtTimestamp, betDateTimestamp = null,
    customRoundData = customRoundData, roundData = null, winData = null,
)
