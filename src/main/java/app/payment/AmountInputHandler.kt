/*
 * Reacts to one kind of deposit-form change, and the constructor's type picks which: type 0 takes
 * the typed amount text, type 1 copies the selected bank's account number into the bank name
 * input, and any other type reloads data. For an amount, the text is stored, and the payment
 * method's banks and gateways are filtered to those whose min–max range holds the amount. When
 * banks remain, a bank-transfer entry is put before the gateways, and a converted credit amount is
 * published. All selections and panels are then reset, and the submit state is recomputed, all
 * through the shared view model.
 */
package app.payment

import app.util.NumberFormatter
import app.functions.ValueConsumer
import com.evneren.my4d.server.response.Bank
import com.evneren.my4d.server.response.PaymentGateway

/**
 * Every accept call runs the branch fixed by type, and each branch casts value itself, so a value
 * of the wrong kind throws ClassCastException.
 */
class AmountInputHandler(val viewModel: DepositViewModel, val type: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                (value as CharSequence).also { input ->
                    // Store input amount
                    viewModel.amountInput.accept(input.toString())

                    val amountString = input.toString()
                    val filteredGateways = viewModel.filteredGateways
                    val noSelection = -1
                    val selectedMethod = viewModel.selectedPaymentMethod
                    val filteredBanks = viewModel.banks
                    val bankList = ArrayList<Bank>()

                    // Filter banks by the entered amount
                    if (viewModel.isAmountValid.value == true) {
                        // Empty text publishes an empty list, which drops banks that matched an
                        // earlier amount.
                        if (amountString.isNotEmpty()) {
                            try {
                                // The fraction is dropped before the range check, so "12.9" is
                                // tested as 12.0 and a bank limited to 12.5–20 is left out.
                                val inputAmount = amountString.toDouble().toInt()
                                // Banks
                                val banks = selectedMethod.value?.paymentMethod?.banks
                                    ?: arrayListOf()
                                for (bank in banks) {
                                    val min =
                                        bank?.minAmount
                                    val max =
                                        bank?.maxAmount
                                    // A bank lacking either limit gets no range and is never
                                    // listed.
                                    val range = if (max != null && min != null) {
                                        min.rangeTo(max)
                                    } else null
                                    if (range != null && range.contains(inputAmount.toDouble())) {
                                        bank?.let { bankList.add(it) }
                                    }
                                }
                                filteredBanks.accept(bankList)
                            } catch (e: NumberFormatException) {
                                // Text that does not parse, such as "1.2.3", publishes the empty
                                // list.
                                filteredBanks.accept(bankList)
                            }
                        } else {
                            filteredBanks.accept(bankList)
                        }
                    }
                    // -1 is the no-selection index, cleared because the bank list may have changed
                    // under it.
                    viewModel.bankAmount.accept(noSelection)

                    // Bank
                    val hasBanks =
                        !filteredBanks.value.isNullOrEmpty()

                    // Gateway
                    val allGateways =
                        ArrayList<PaymentGateway>()
                    // This reads the view model's bank list, which keeps its earlier value when
                    // the validity check above skipped filtering.
                    if (hasBanks) {
                        // This is a synthetic entry and not one of the method's gateways, so when
                        // banks exist it sits at index 0 and real gateways start at 1.
                        val bankTransfer = PaymentGateway(isBankTransfer = true)
                        allGateways.add(bankTransfer)
                    }
                    val gatewayList =
                        ArrayList<PaymentGateway>()
                    // When submit is not enabled, filteredGateways is left as it was and that
                    // older list is still merged below.
                    if (viewModel.isSubmitEnabled.value == true) {
                        if (amountString.isNotEmpty()) {
                            try {
                                val inputAmount = amountString.toDouble().toInt()
                                //  Gateways
                                val gateways =
                                    selectedMethod.value?.paymentMethod?.paymentGatewayList
                                        ?: arrayListOf()
                                for (gateway in gateways) {
                                    val min =
                                        gateway?.minAmount
                                    val max =
                                        gateway?.maxAmount
                                    val range = if (max != null && min != null) {
                                        min.rangeTo(max)
                                    } else null
                                    if (range != null && range.contains(inputAmount.toDouble())) {
                                        gateway?.let { gatewayList.add(it) }
                                    }
                                }
                                filteredGateways.accept(gatewayList)
                            } catch (e: NumberFormatException) {
                                filteredGateways.accept(gatewayList)
                            }
                        } else {
                            filteredGateways.accept(gatewayList)
                        }
                    }
                    viewModel.gatewayAmount.accept(noSelection)
                    filteredGateways.value?.let { gateways ->
                        allGateways.addAll(gateways)
                    }
                    // GatewaySelectHandler indexes into this published list, so its order decides
                    // which gateway a tapped position selects.
                    viewModel.gateways.accept(allGateways)

                    // Convert the amount with the currency rate
                    val convertedAmount = viewModel.convertedAmount
                    val text = input.toString()
                    if (text.isNotEmpty()) {
                        val amount = text.toDoubleOrNull()
                        val rate = selectedMethod.value?.rateAmount?.toDouble()
                        val currencyDecimal = selectedMethod.value?.currencyDecimal?.toDouble()
                        // With amount 100, rate 4 and currencyDecimal 1, credits is 1 * 100 / 4 =
                        // 25.0; a missing value in any of the three gives null.
                        val credits = if (amount != null && rate != null && currencyDecimal != null) {
                            currencyDecimal * amount / rate
                        } else null
                        val formatted = if (credits != null) {
                            val currency = viewModel.sessionManager.getCurrency()
                            NumberFormatter.formatAmount(currency, 6, credits)
                        } else null
                        // A null result clears the converted text instead of leaving a stale
                        // figure.
                        convertedAmount.accept(formatted?.toString() ?: "")
                    } else {
                        convertedAmount.accept("")
                    }

                    if (input.toString().isEmpty()) {
                        // Limits are recomputed only when the field is cleared.
                        viewModel.computeMinMaxAmount()
                    }

                    // Gateway position and the three panels reset on every keystroke, so any
                    // earlier gateway choice must be made again.
                    viewModel.gatewayPosition.accept(noSelection)
                    viewModel.isGatewayFieldVisible.accept(false)
                    viewModel.isAmountFieldVisible.accept(false)
                    viewModel.isNoteVisible.accept(false)
                    viewModel.updateSubmitEnabled()
                }
            }

            1 -> {
                // Nothing happens when no bank is selected or it has no account number.
                viewModel.selectedBank.value?.bankAccNo?.apply {
                    viewModel.bankNameInput.accept(this)
                }
            }

            else -> {
                viewModel.loadData()
            }
        }
    }

}
