/*
 * Holds the deposit screen's state as relays and one-shot events, along with the logic that reads
 * them. The screen writes choices and inputs into relays such as selectedPaymentMethod,
 * selectedGateway, amountInput, bankAmount and gatewayAmount. updateSubmitEnabled and
 * computeMinMaxAmount read those relays and write their results into isDepositButtonEnabled and
 * minMaxAmount. loadPaymentMethods starts the payment-method request, and resetFields clears the
 * per-method choices. A block of getters exposes the same streams under second names.
 */
package app.payment

import android.app.Application
import app.account.ActionResponseHandler
import app.account.ResponseHandler2
import app.api.WalletApiService
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.core.ApiService
import app.core.AppsFlyerManager
import app.core.SessionManager
import app.network.ApiClient
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.common.model.Num
import com.evneren.my4d.module.wallet.model.PaymentGatewayModel
import com.evneren.my4d.server.response.Bank
import com.evneren.my4d.server.response.MinMaxAmount
import com.evneren.my4d.server.response.PaymentGateway
import com.evneren.my4d.server.response.PaymentMethodByCurrencies
import com.evneren.my4d.util.ValidateModel
import app.repository.LocalRepository
import app.util.ButtonTextHelper
import app.livedata.EventLiveData
import app.livedata.Relay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * View model of the deposit screen.
 */
class DepositViewModel(
    application: Application,
    val walletRepository: LocalRepository,
    val appsFlyerManager: AppsFlyerManager,
    val eventSubscribeManager: ActionEventBus,
    val sessionManager: SessionManager,
    val signatureManager: ApiService,
) : BaseViewModel(application) {

    override val screenName: String = "deposit"

    // State relays
    val messageText: Relay<String> = ButtonTextHelper.createRelay()
    val paymentMethods: Relay<ArrayList<PaymentMethodByCurrencies>> = ButtonTextHelper.createRelay()
    val amountOptions: Relay<ArrayList<Num?>> = ButtonTextHelper.createRelay()
    val minMaxAmount: Relay<MinMaxAmount> = ButtonTextHelper.createRelay()
    /**
     * The position and amount relays start at -1, so they are not null at first.
     * updateSubmitEnabled reads bankAmount and gatewayAmount with !! and counts only values above
     * -1 as chosen.
     */
    val bankPosition: Relay<Int> = ButtonTextHelper.createRelayWithValue(-1)
    val gatewayPosition: Relay<Int> = ButtonTextHelper.createRelayWithValue(-1)
    val bankAmount: Relay<Int> = ButtonTextHelper.createRelayWithValue(-1)
    val gatewayAmount: Relay<Int> = ButtonTextHelper.createRelayWithValue(-1)
    val gateways: Relay<ArrayList<PaymentGateway>> = ButtonTextHelper.createRelay()
    val banks: Relay<ArrayList<Bank>> = ButtonTextHelper.createRelay()
    val paymentGateways: Relay<ArrayList<PaymentGateway>> = ButtonTextHelper.createRelay()
    /**
     * This is a getter, not a second relay: it returns the paymentGateways instance itself, so
     * values pushed under either name reach the subscribers of both.
     */
    val filteredGateways: Relay<ArrayList<PaymentGateway>> get() = paymentGateways
    val convertedAmount: Relay<String> = ButtonTextHelper.createRelay()
    val selectedPaymentMethod: Relay<PaymentMethodByCurrencies> = ButtonTextHelper.createRelay()
    val selectedGateway: Relay<PaymentGateway> = ButtonTextHelper.createRelay()
    val selectedBank: Relay<Bank> = ButtonTextHelper.createRelay()
    val resetEvent: Relay<Unit> = ButtonTextHelper.createRelay()
    val isBankFieldVisible: Relay<Boolean> = ButtonTextHelper.createRelay()
    val isGatewayFieldVisible: Relay<Boolean> = ButtonTextHelper.createRelay()
    val isAmountFieldVisible: Relay<Boolean> = ButtonTextHelper.createRelay()
    val isNoteVisible: Relay<Boolean> = ButtonTextHelper.createRelay()
    val isAmountValid: Relay<Boolean> = ButtonTextHelper.createRelay()
    val isSubmitEnabled: Relay<Boolean> = ButtonTextHelper.createRelay()
    val isReceiptVisible: Relay<Boolean> = ButtonTextHelper.createRelay()
    val resetFormEvent: Relay<Unit> = ButtonTextHelper.createRelay()
    val bankNameInput: Relay<String> = ButtonTextHelper.createRelay()
    val bankAccountInput: Relay<String> = ButtonTextHelper.createRelay()
    val openBankEvent: Relay<Unit> = ButtonTextHelper.createRelay()
    val amountInput: Relay<String> = ButtonTextHelper.createRelay()
    val referenceInput: Relay<String> = ButtonTextHelper.createRelay()
    val amountValidation: Relay<ValidateModel> = ButtonTextHelper.createRelay()
    val remarkInput: Relay<String> = ButtonTextHelper.createRelay()
    val accountNumberInput: Relay<String> = ButtonTextHelper.createRelay()
    val accountValidation: Relay<ValidateModel> = ButtonTextHelper.createRelay()
    val isDepositButtonEnabled: Relay<Boolean> = ButtonTextHelper.createRelayWithValue(false)
    /** The screen the view model is bound to. */
    val screenContextSubject: Relay<app.util.ScreenContext> = ButtonTextHelper.createRelay()

    // Event relays
    val showLoadingEvent: EventLiveData<Unit> = ButtonTextHelper.createEvent()
    val showErrorEvent: EventLiveData<Unit> = ButtonTextHelper.createEvent()
    val showRetryEvent: EventLiveData<Unit> = ButtonTextHelper.createEvent()
    val paymentGatewayEvent: EventLiveData<PaymentGatewayModel> = ButtonTextHelper.createEvent()
    val completeEvent: EventLiveData<Unit> = ButtonTextHelper.createEvent()
    val successMessageEvent: EventLiveData<String> = ButtonTextHelper.createEvent()
    /**
     * Not a separate event: it returns the inherited messageEvent, the same stream that
     * navigationTarget and generalMessage return.
     */
    val fileSizeErrorSubject: EventLiveData<String> get() = messageEvent
    val bankSpinnerEvent: EventLiveData<SpinnerModel> = ButtonTextHelper.createEvent()
    val paymentMethodListEvent: EventLiveData<ArrayList<PaymentMethodByCurrencies>> = ButtonTextHelper.createEvent()
    val noPaymentMethod: Relay<Boolean> = ButtonTextHelper.createRelayWithValue(false)

    // The names the master-data handler and the deposit screen use for the streams above
    val balance: Relay<String> get() = messageText
    val allowBankTransfer: Relay<Boolean> get() = isAmountValid
    val allowPaymentGateway: Relay<Boolean> get() = isSubmitEnabled
    val navigationEvent get() = paymentMethodListEvent
    val resultEvent get() = successMessageEvent
    val depositEvent get() = showLoadingEvent
    val pickerEvent get() = showErrorEvent
    val secondaryNavigationEvent get() = paymentGatewayEvent
    val secondaryResultEvent get() = bankSpinnerEvent
    val primaryText get() = balance
    val dispatchState get() = resetEvent
    val resultState get() = selectedPaymentMethod
    val uiActionState get() = minMaxAmount
    val primaryHint get() = bankAccountInput
    val navigationState get() = gateways
    val primaryField get() = referenceInput
    val eventState get() = gatewayPosition
    val secondaryText get() = convertedAmount
    val bankDetail get() = selectedBank
    val secondaryVisibility get() = isGatewayFieldVisible
    val callbackState get() = isAmountFieldVisible
    val pickerState get() = openBankEvent
    val secondaryHint get() = resetFormEvent
    val navigationTarget get() = messageEvent
    val secondaryField get() = isDepositButtonEnabled
    val fileRequest get() = showRetryEvent
    val bindingDispatchState get() = amountValidation
    val bankInfo get() = accountValidation
    val primaryVisibility get() = noPaymentMethod
    val callbackEvent get() = amountOptions
    val multiActionEvent get() = bankNameInput
    val bindingActionState get() = gateways
    val multiState get() = isNoteVisible
    val switchState get() = isBankFieldVisible
    /** The server's general error of a deposit, shown as a message. */
    val generalMessage get() = messageEvent

    /**
     * Sets isDepositButtonEnabled to true only when an amount has been typed and the choice for
     * the current kind of gateway is above -1. For example, with amount "100" and a bank-transfer
     * gateway, bankAmount 0 enables the button and bankAmount -1 keeps it disabled.
     */
    fun updateSubmitEnabled() {
        val selectedGw = selectedGateway.value
        // No selected gateway counts as not a bank transfer, so gatewayAmount decides.
        val isBank = selectedGw?.isBankTransfer == true
        if (isBank) {
            val amount = amountInput.value
            isDepositButtonEnabled.accept(!amount.isNullOrEmpty() && bankAmount.value!! > -1)
        } else {
            val amount = amountInput.value
            isDepositButtonEnabled.accept(!amount.isNullOrEmpty() && gatewayAmount.value!! > -1)
        }
    }

    /**
     * Merges the selected method's bank range and gateway range, taking the lower minimum and the
     * higher maximum. For example, bank 50–5000 and gateway 10–3000 give 10–5000.
     */
    fun computeMinMaxAmount() {
        val method = selectedPaymentMethod.value
        val paymentMethod = method?.paymentMethod
        val banksEmpty = paymentMethod?.banks.isNullOrEmpty()
        val gatewaysEmpty = paymentMethod?.paymentGatewayList.isNullOrEmpty()
        // With neither banks nor gateways, or with no selected method, it returns before writing,
        // so minMaxAmount keeps its previous value.
        if (banksEmpty && gatewaysEmpty) return

        var sgpMin: Double? = null
        var sgpMax: Double? = null
        var sgMin: Double? = null
        var sgMax: Double? = null

        val pmBanks = paymentMethod?.banks
        // A range is read only when its list is non-empty. Otherwise its two values stay null and
        // listOfNotNull drops them, so a method with only banks yields the bank range alone.
        if (!pmBanks.isNullOrEmpty()) {
            sgpMin = selectedPaymentMethod.value?.filterMinMax?.bankMinMax?.min?.toDouble()
            sgpMax = selectedPaymentMethod.value?.filterMinMax?.bankMinMax?.max?.toDouble()
        }

        val pmGateways = paymentMethod?.paymentGatewayList
        if (!pmGateways.isNullOrEmpty()) {
            sgMin = selectedPaymentMethod.value?.filterMinMax?.paymentGatewayMinMax?.min?.toDouble()
            sgMax = selectedPaymentMethod.value?.filterMinMax?.paymentGatewayMinMax?.max?.toDouble()
        }

        // If both candidates for a bound are null, that bound of the emitted MinMaxAmount is null.
        val minResult = listOfNotNull(sgpMin, sgMin).minOrNull()
        val maxResult = listOfNotNull(sgpMax, sgMax).maxOrNull()

        minMaxAmount.accept(MinMaxAmount(
            min = if (minResult != null) Num(minResult) else null,
            max = if (maxResult != null) Num(maxResult) else null,
        ))
    }

    /**
     * Marks the screen as loading, then requests the payment methods, with ActionResponseHandler
     * (15) and ResponseHandler2 (16) receiving the outcome. One generated tag goes to both
     * createService and request.
     */
    fun loadPaymentMethods() {
        loadState.accept(LoadState.LOADING)
        val tag = BaseViewModel.generateTag()
        request(
            ApiClient.createService(WalletApiService::class.java, tag, 60L).getPaymentMethods(),
            ActionResponseHandler(this, 15),
            ResponseHandler2(this, 16),
            false,
            tag,
        )
    }

    /**
     * loadData and refreshPaymentMethod only forward, to loadPaymentMethods and resetFields
     * respectively.
     */
    fun loadData() = loadPaymentMethods()

    /** Subscribes [consumer] to [source] for the life of the view model (DepositConsumer's name). */
    fun <T : Any> disposable(source: Observable<T>, consumer: Consumer<in T>) = subscribe(source, consumer)

    fun refreshPaymentMethod() = resetFields()

    /**
     * Returns gatewayPosition, bankAmount and gatewayAmount to -1, which leaves submission
     * disabled until new choices arrive. It also empties the reference input, loads the method's
     * amount options if it has any, fires resetEvent and hides the bank, gateway, amount and note
     * fields.
     */
    fun resetFields() {
        // computeMinMaxAmount reads selectedPaymentMethod, so that relay must already hold the new
        // method before resetFields runs.
        computeMinMaxAmount()
        gatewayPosition.accept(-1)
        bankAmount.accept(-1)
        gatewayAmount.accept(-1)
        referenceInput.accept("")
        val method = selectedPaymentMethod.value
        // A method without amountOptions leaves the previous options in place.
        method?.amountOptions?.let { amountOptions.accept(it) }
        resetEvent.accept(Unit)
        isBankFieldVisible.accept(false)
        isGatewayFieldVisible.accept(false)
        isAmountFieldVisible.accept(false)
        isNoteVisible.accept(false)
    }
}
