/*
 * Handles the withdraw amount field and app events. Kind 0 stores the typed amount and posts a
 * preview of its value in the target currency and in USD. Any other kind reloads the master data
 * when a bank was added.
 */
package app.payment

import app.util.DialogUtil
import app.functions.ValueConsumer
import app.core.ActionType
import com.evneren.my4d.manager.ActionEvent
import app.util.NumberFormatter

class WithdrawInputHandler(private val viewModel: WithdrawViewModel , private val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (this.kind) {
            0 -> {
                value as CharSequence
                // The raw text is stored before any check, so a non-numeric entry is still kept as
                // the amount.
                viewModel.amountInput.post(value.toString())
                val input = value.toString()
                var send = ""
                var receive = ""
                var usdReceive = ""
                var result = viewModel.resultText
                var masterData = viewModel.masterData
                if (input.isNotEmpty()) {
                    // Text that is not a number gives null here, so neither conversion runs and an
                    // empty string is posted.
                    val amount = input.toDoubleOrNull()
                    val rate = masterData.value?.rateAmount?.toDouble()
                    val decimal = masterData.value?.currencyDecimal?.toDouble()
                    val usdRate = masterData.value?.usdRateAmount?.toDouble()
                    // Target currency amount = input * rate / decimal
                    var converted: Double? = null
                    if (amount != null && rate != null) {
                        if (decimal != null) {
                            // Example: input 100, rateAmount 4 and currencyDecimal 100 give 100 *
                            // 4 / 100 = 4.0.
                            converted = amount * rate / decimal
                        }
                    }
                    // USD amount = input * USD rate
                    var usdConverted: Double? = null
                    if (amount != null) {
                        if (usdRate != null) {
                            // Example: with usdRateAmount 0.25, input 100 gives 25.0.
                            usdConverted = usdRate * amount
                        }
                    }
                    if (converted != null) {
                        receive = NumberFormatter.format(masterData.value?.targetCurrency, 6, converted)
                    }
                    if (usdConverted != null) {
                        usdReceive = NumberFormatter.format(masterData.value?.usdCurrency, 6, usdConverted)
                    }
                    if (receive.isNotEmpty() || usdReceive.isNotEmpty()) {
                        // Runs when at least one conversion produced text; with neither, send
                        // stays empty and an empty preview is posted.
                        send = DialogUtil.join(receive, " / ", usdReceive)
                    }
                } else {
                    send = ""
                }
                result.post(send)
            }
            else -> {
                // Any value other than an ActionEvent fails this cast.
                value as ActionEvent
                when (value.action) {
                    ActionType.ADD_BANK -> {
                        // Only a bank added (ADD_BANK) triggers a master data reload; all other
                        // actions are ignored.
                        viewModel.loadMasterData(true)
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
