/*
 * Handles a gateway choice. Type 0 takes the index tapped in the gateway list, and any other type
 * passes a Unit on to the retry event. A choice fires the open-bank event, records the index as
 * both position and gateway amount, and stores the gateway at that index. It then sets amount
 * limits: the bank-transfer entry takes the payment method's bank range, and other gateways take
 * their own limits. It shows the gateway field only for bank transfer, shows a notice when the
 * gateway asks for one, and revalidates the form.
 */
package app.payment

import app.functions.ValueConsumer
import com.evneren.my4d.server.response.MinMaxAmount

class GatewaySelectHandler(val viewModel: DepositViewModel, val type: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                (value as Int).also { gatewayIndex ->
                    viewModel.openBankEvent.accept(Unit)

                    viewModel.gatewayPosition.accept(gatewayIndex)

                    viewModel.gatewayAmount.accept(gatewayIndex)
                    // Update selected gateway
                    viewModel.apply {
                        // The index must fall within the list AmountInputHandler published; a null
                        // entry leaves the previous selectedGateway in place, and the steps below
                        // then read that one.
                        gateways.value
                            ?.get(gatewayIndex)
                            ?.let { gateway ->
                                selectedGateway.accept(gateway)
                            }

                        // Bank transfers take their limits from the payment method's bank range
                        if (selectedGateway.value?.isBankTransfer == true) {
                            minMaxAmount.accept(
                                MinMaxAmount(
                                    selectedPaymentMethod.value
                                        ?.filterMinMax
                                        ?.bankMinMax
                                        ?.min,
                                    selectedPaymentMethod.value
                                        ?.filterMinMax
                                        ?.bankMinMax
                                        ?.max
                                )
                            )
                        } else {
                            minMaxAmount.accept(
                                MinMaxAmount(
                                    selectedGateway.value?.minAmount,
                                    selectedGateway.value?.maxAmount
                                )
                            )
                        }

                        isGatewayFieldVisible.accept(selectedGateway.value?.isBankTransfer == true)

                        // Handle gateway notices
                        val hasNotice =
                            selectedGateway.value?.extraOption?.showNotice == true && !selectedGateway.value?.extraOption?.notice.isNullOrEmpty()
                        // A notice needs both showNotice true and non-empty text; in every other
                        // case the input is emptied and its field hidden.
                        if (hasNotice) {
                            selectedGateway.value?.extraOption?.notice?.let { notice ->
                                bankAccountInput.accept(notice)
                            }
                            isAmountFieldVisible.accept(true)
                        } else {
                            bankAccountInput.accept("")
                            isAmountFieldVisible.accept(false)
                        }

                        // Update form validation
                        updateSubmitEnabled()
                    }
                }
            }

            else -> {
                // The cast means only Unit may reach the retry event.
                value as Unit
                viewModel.showRetryEvent.accept(value)
            }
        }
    }

}
