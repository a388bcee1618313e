/*
 * Turns a value into one of two deposit actions on DepositViewModel, chosen by the kind given to
 * the constructor; the value itself is ignored. Kind 0 lists the view model's banks as spinner
 * rows and sends them through bankSpinnerEvent. Every other kind first subscribes an amount check.
 * Then, if amountValidation passes, it builds AddDepositParams from the selected gateway, bank,
 * amount and payment method, signs them with signatureManager, and sends them through request as a
 * bank transfer or a gateway deposit, depending on the selected gateway.
 */
package app.payment

import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.base.SpinnerModelListData
import com.evneren.my4d.common.model.AppsFlyerData
import com.evneren.my4d.server.body.AddDepositParams
import com.evneren.my4d.server.response.Bank
import com.evneren.my4d.server.response.PaymentGateway
import app.util.DialogUtil
import app.functions.ValueConsumer
import app.account.ApiResponseCallback
import app.account.ApiResponseCallbackSecond
import app.account.ResponseHandler
import app.api.WalletApiService
import app.base.BaseViewModel
import app.base.LoadState
import app.network.ApiClient
import app.util.ValidationUtils
import app.model.SpinnerType

/**
 * Consumer that shows the bank spinner (kind 0) or submits a deposit (any other kind).
 */
class DepositConsumer(private val viewModel: DepositViewModel, private val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val list = ArrayList<SpinnerModelListData>()
                // Each bank gives one row, built by passing its name and holder name with the
                // separator " - " to DialogUtil.joinWithSeparator. When banks has no value the
                // loop runs over an empty list, and an empty spinner is still sent.
                for (item in viewModel.banks.value ?: ArrayList<Bank>()) {
                    val bank: Bank? = item
                    val joinWithSeparator = DialogUtil.joinWithSeparator(bank?.name, " - ", bank?.bankHolderName)
                    list.add(SpinnerModelListData(joinWithSeparator))
                }
                viewModel.bankSpinnerEvent.accept(SpinnerModel(2131820602, SpinnerType.BANK, list))
            }
            else -> {
                val self = viewModel
                // A blank amount maps to false (NonEmptyPredicate), so the handler checks the amount
                // only when one was typed.
                self.disposable(self.amountInput.take(1).map(NonEmptyPredicate.NON_EMPTY), PaymentIntentHandler(viewModel = self, type = 1))
                // Nothing is sent unless ValidationUtils.isValid accepts amountValidation; when it
                // refuses, the method ends without touching the load state.
                if (ValidationUtils.isValid(arrayListOf(self.amountValidation))) {
                    val selectedPaymentGateway: PaymentGateway? = self.selectedGateway.value
                    // A null gateway or a null isBankTransfer is not equal to true, so both go to
                    // the gateway branch.
                    if (selectedPaymentGateway?.isBankTransfer == true) {
                        // The loading state is set before the params are built and the request is
                        // made, in both branches.
                        self.loadState.accept(LoadState.DISPLAY_LOADING)
                        val addDepositParams = AddDepositParams()
                        addDepositParams.bankId = self.selectedBank.value?.id
                        addDepositParams.amount = self.amountInput.value
                        addDepositParams.receipt = self.accountNumberInput.value
                        var bankId: String? = self.selectedBank.value?.id
                        if (bankId == null) { bankId = "" }
                        // The signature covers only the bank id. A missing bank id is signed as an
                        // empty string, whereas the gateway branch leaves the signature null when
                        // the gateway code is missing.
                        addDepositParams.signature = self.signatureManager.sign(bankId)
                        addDepositParams.fromCurrency = self.selectedPaymentMethod.value?.currency
                        // The deposit analytics event is logged before the request goes out, so it
                        // is recorded whatever the outcome. Currency and country are put as they
                        // are. Username, bank id, gateway code and amount go through Kotlin's
                        // toString on nullable values, so a missing one is sent as the text
                        // "null".
                        val appsFlyerManager = self.appsFlyerManager
                        val eventName = "deposit"
                        val payload = HashMap<String, String?>()
                        val sessionManager = appsFlyerManager.sessionManager
                        val my4d_currency_id = sessionManager.currency
                        payload.put("my4d_currency", my4d_currency_id)
                        val my4d_country_id = sessionManager.selectedCountryId
                        payload.put("my4d_country", my4d_country_id)
                        val my4d_username = sessionManager.userInfo.run { this?.username }.toString()
                        payload.put("my4d_username", my4d_username)
                        val my4d_bank_id = addDepositParams.bankId.toString()
                        payload.put("my4d_bank_id", my4d_bank_id)
                        val my4d_payment_gateway_code = addDepositParams.paymentGatewayCode.toString()
                        payload.put("my4d_payment_gateway_code", my4d_payment_gateway_code)
                        val my4d_amount = addDepositParams.amount.toString()
                        payload.put("my4d_amount", my4d_amount)
                        appsFlyerManager.logEvent(AppsFlyerData(eventName, payload))
                        val tag = BaseViewModel.generateTag()
                        // The same generated tag is given to both createService and request.
                        // DepositResponseHandler kind 0 receives these params, so on success it
                        // can log the amount that was submitted.
                        self.request(ApiClient.createService(WalletApiService::class.java, tag, 60L).addDeposit(addDepositParams), DepositResponseHandler(kind = 0, argument = addDepositParams, owner = self), ApiResponseCallback(self, 12), false, tag)
                    } else {
                        self.loadState.accept(LoadState.DISPLAY_LOADING)
                        val addDepositParams2 = AddDepositParams()
                        addDepositParams2.paymentGatewayCode = self.selectedGateway.value?.gatewayCode
                        addDepositParams2.amount = self.amountInput.value
                        val gatewayCode = self.selectedGateway.value?.gatewayCode
                        addDepositParams2.signature = if (gatewayCode != null) self.signatureManager.sign(gatewayCode) else null
                        val gatewayCode2 = self.selectedGateway.value?.gatewayCode
                        addDepositParams2.signature = if (gatewayCode2 != null) self.signatureManager.sign(gatewayCode2) else null
                        addDepositParams2.fromCurrency = self.selectedPaymentMethod.value?.currency
                        val tag = BaseViewModel.generateTag()
                        // This branch logs no analytics event and hands request the
                        // ApiResponseCallbackSecond and ResponseHandler pair, both with 10,
                        // instead of DepositResponseHandler.
                        self.request(ApiClient.createService(WalletApiService::class.java, tag, 60L).addGatewayDeposit(addDepositParams2), ApiResponseCallbackSecond(self, 10), ResponseHandler(self, 10), false, tag)
                    }
                }
            }
        }
    }
}
