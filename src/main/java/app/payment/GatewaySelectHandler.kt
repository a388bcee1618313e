package app.payment

import app.functions.ValueConsumer
import com.evneren.my4d.server.response.MinMaxAmount

/**
 * Type 0 requires an Int index into gateways. Every other type requires Unit.
 */
class GatewaySelectHandler(val viewModel: PaymentViewModel, val type: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                (value as Int).also { gatewayIndex ->
                    viewModel.openBankEvent.e(Unit)

                    // The same index is stored as both gatewayPosition and gatewayAmount.
                    viewModel.gatewayPosition.e(gatewayIndex)

                    viewModel.gatewayAmount.e(gatewayIndex)
                    // Update selected gateway
                    viewModel.apply {
                        // When gateways is null, selectedGateway keeps its earlier value, and the
                        // steps below act on it.
                        gateways.l()
                            ?.get(gatewayIndex)
                            ?.let { gateway ->
                                selectedGateway.e(gateway)
                            }

                        // Bank transfers take their limits from the payment method's bank range
                        if (selectedGateway.l()?.isBankTransfer == true) {
                            // Limits come from the payment method's bankMinMax. Any missing link
                            // in that chain leaves the matching bound null.
                            minMaxAmount.e(
                                MinMaxAmount(
                                    selectedPaymentMethod.l()
                                        ?.filterMinMax
                                        ?.bankMinMax
                                        ?.min,
                                    selectedPaymentMethod.l()
                                        ?.filterMinMax
                                        ?.bankMinMax
                                        ?.max,
                                    null
                                )
                            )
                        } else {
                            minMaxAmount.e(
                                MinMaxAmount(
                                    selectedGateway.l()?.minAmount,
                                    selectedGateway.l()?.maxAmount,
                                    null
                                )
                            )
                        }

                        // The gateway field is shown only for bank transfer.
                        isGatewayFieldVisible.e(selectedGateway.l()?.isBankTransfer == true)

                        // Handle gateway notices
                        val hasNotice =
                            selectedGateway.l()?.extraOption?.showNotice == true && !selectedGateway.l()?.extraOption?.notice.isNullOrEmpty()
                        // A notice counts only if showNotice is true and its text is non-empty.
                        // Otherwise bankAccountInput is cleared, so an earlier gateway's notice
                        // does not stay.
                        if (hasNotice) {
                            selectedGateway.l()?.extraOption?.notice?.let { notice ->
                                bankAccountInput.e(notice)
                            }
                            isAmountFieldVisible.e(true)
                        } else {
                            bankAccountInput.e("")
                            isAmountFieldVisible.e(false)
                        }

                        // Update form validation
                        updateSubmitEnabled()
                    }
                }
            }

            else -> {
                // A value that is not Unit throws here.
                value as Unit
                viewModel.showRetryEvent.e(value)
            }
        }
    }

}
