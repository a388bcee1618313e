/*
 * Turns the order detail screen's events into relays that the screen observes. Each value accepted
 * on selectedHistory goes through show, which sets the order number, bet rows, script visibility,
 * copy text and receipt text. A BetCover from the input sets only the number and rows. init wires
 * the load state, printer errors, the action bus and cancel success. Nothing from the screen
 * reaches the view model until setupInput has connected the Input streams to handlers and consumer
 * classes.
 */
package app.payment

import android.app.Application
import app.account.ActionResponseHandler
import app.account.ResponseHandler2
import app.api.BetApi
import app.base.BaseViewModel
import app.base.LoadState
import app.callback2.DispatchCallback
import app.core.ActionEventBus
import app.core.AnalyticsTracker
import app.core.AppsFlyerManager
import app.livedata.EventLiveData
import app.livedata.Relay
import app.util.ButtonTextHelper
import app.util.DisposeBag
import app.network.ApiClient
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.server.body.ReBuyCancelBetParam
import com.evneren.my4d.server.response.BetCover
import com.evneren.my4d.server.response.BetTwoData
import com.evneren.my4d.server.response.HistoryData
import com.evneren.my4d.server.response.ReBetCover
import com.evneren.my4d.server.response.RoundData
import io.reactivex.rxjava3.core.Observable
import org.koin.java.KoinJavaComponent

/**
 * Backs the order detail screen (OrderDetailActivity): the order opened from the history, a bet
 * or a bet-two result, its bet rows, re-buy and cancel of the bet, copy of its bet text, and the
 * receipt printed on the Bluetooth printer (also named PrintReceiptViewModel and, by its
 * consumers, BottomDialogWebFragment).
 */
class BetDetailViewModel : BaseViewModel(KoinJavaComponent.get(Application::class.java)) {

    override val screenName: String get() = "order_detail"

    val eventSubscribeManager: ActionEventBus = KoinJavaComponent.get(ActionEventBus::class.java)
    val appsFlyerManager: AppsFlyerManager = KoinJavaComponent.get(AppsFlyerManager::class.java)
    /** The printer link. */
    val analyticsTracker: AnalyticsTracker = KoinJavaComponent.get(AnalyticsTracker::class.java)
    /**
     * This is another name for analyticsTracker, not a second instance. init reads the printer's
     * error messages through it.
     */
    val printerManager: AnalyticsTracker get() = analyticsTracker

    /** The screen's events. */
    interface Input {
        fun disposeBag(): DisposeBag
        fun onHistoryData(): Observable<HistoryData>
        fun onCreated(): Observable<Unit>
        fun onBetCover(): Observable<BetCover>
        fun onBetTwoData(): Observable<BetTwoData>
        fun onRebuyMenuClick(): Observable<Unit>
        fun onRebuyButtonClick(): Observable<Unit>
        fun onBluetoothMenuClick(): Observable<Unit>
        fun onBetScriptClick(): Observable<Unit>
        fun onBetTwoScriptClick(): Observable<Unit>
        fun onDismiss(): Observable<Unit>
        fun onPrinterClick(): Observable<Unit>
        fun onPermissionGranted(): Observable<Unit>
    }

    // The order shown and what the consumers of this screen keep
    val selectedHistory: Relay<HistoryData> = ButtonTextHelper.relay()
    val selectedPosition: Relay<Int> = ButtonTextHelper.relay()
    val copyText: Relay<String> = ButtonTextHelper.relay()
    val pendingText: Relay<String> = ButtonTextHelper.relay()
    val receiptText: Relay<String> = ButtonTextHelper.relay()

    val betTwoCompleted: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val copyEvent: EventLiveData<String> = ButtonTextHelper.eventRelay()
    val pendingEvent: EventLiveData<String> = ButtonTextHelper.eventRelay()
    val customRoundDataEvent: EventLiveData<String> = ButtonTextHelper.eventRelay()
    val reBetEvent: EventLiveData<ReBetCover> = ButtonTextHelper.eventRelay()
    val cancelBetSuccess: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    /** The paired printers to pick from. */
    val spinnerPickerEvent: EventLiveData<SpinnerModel> = ButtonTextHelper.eventRelay()

    // Outputs of the screen
    val orderNo: Relay<String> = ButtonTextHelper.relay()
    val betList: Relay<List<RoundData>> = ButtonTextHelper.relay()
    /**
     * Both menus start visible and both script rows start hidden. A BetCover hides the re-buy
     * menu, and show sets betScriptVisible from the script text.
     */
    val bluetoothMenuVisible: Relay<Boolean> = ButtonTextHelper.relay(true)
    val rebuyMenuVisible: Relay<Boolean> = ButtonTextHelper.relay(true)
    val betScriptVisible: Relay<Boolean> = ButtonTextHelper.relay(false)
    val betTwoScriptVisible: Relay<Boolean> = ButtonTextHelper.relay(false)
    val bluetoothLoading: Relay<Boolean> = ButtonTextHelper.relay(false)
    val rebuyLoading: Relay<Boolean> = ButtonTextHelper.relay(false)
    val printStarted: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val printCompleted: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val openBluetoothSetting: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val requestEnableBluetooth: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val openAppSetting: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val printerMessage: EventLiveData<String> = ButtonTextHelper.eventRelay()
    val finishActivity: EventLiveData<Unit> = ButtonTextHelper.eventRelay()

    init {
        subscribe(selectedHistory) { show(it) }
        // rebuyLoading is true only while loadState is DISPLAY_LOADING. cancelBet turns it on, and
        // loadData's SUCCESS turns it off.
        subscribe(loadState) { rebuyLoading.accept(it == LoadState.DISPLAY_LOADING) }
        // The tracker emits string resource ids, which are resolved through the application's
        // resources before they reach printerMessage.
        subscribe(printerManager.errorMessageSubject) { printerMessage.accept(getApplication<Application>().getString(it)) }
        // Bus actions go to SpinnerResultConsumer with kind 1. The same class with kind 0 takes
        // incoming history data in setupInput.
        subscribe(eventSubscribeManager.actionEventRelay, SpinnerResultConsumer(this, 1))
        // Each cancelBetSuccess event is forwarded to finishActivity, so a successful cancel
        // closes the screen.
        subscribe(cancelBetSuccess, finishActivity)
    }

    fun setupInput(input: Input) {
        subscribe(input.onHistoryData(), SpinnerResultConsumer(this, 0))
        subscribe(input.onBetTwoData(), BetTwoConsumer(this, 0))
        // A BetCover carries no script or receipt here, so only the number and rows change and the
        // re-buy menu is hidden.
        subscribe(input.onBetCover()) { cover ->
            orderNo.accept(cover.idLabel.orEmpty())
            betList.accept(cover.roundData.orEmpty())
            rebuyMenuVisible.accept(false)
        }
        subscribe(input.onCreated()) { loadData() }
        subscribe(input.onRebuyMenuClick(), ReBuyConsumer(this, 0))
        // The re-buy button runs cancelBet, not a new purchase.
        subscribe(input.onRebuyButtonClick()) { cancelBet() }
        subscribe(input.onBetScriptClick(), ReBuyConsumer(this, 1))
        // Both script buttons go to the same ReBuyConsumer kind 1.
        subscribe(input.onBetTwoScriptClick(), ReBuyConsumer(this, 1))
        subscribe(input.onPermissionGranted()) { print() }
        // A granted permission and a printer tap both lead to print.
        subscribe(input.onPrinterClick()) { print() }
        subscribe(input.onDismiss(), finishActivity)
    }

    /** Cancels the selected bet: the bus hears CANCEL_BET and the screen closes (ActionResponseHandler kind 17). */
    fun cancelBet() {
        // Loading is set before the request starts, so rebuyLoading turns on at once.
        loadState.accept(LoadState.DISPLAY_LOADING)
        val tag = generateUniqueTag()
        // The body carries selectedHistory's id, or null when no order is selected. The same tag
        // goes to createService and to request.
        request(
            ApiClient.createService(BetApi::class.java, tag, 180L).cancelBet(ReBuyCancelBetParam(selectedHistory.value?.id)),
            ActionResponseHandler(this, 17),
            ResponseHandler2(this, 17),
            false,
            tag
        )
    }

    /** Shows the selected order again. */
    fun loadData() {
        // With no order selected nothing is shown, yet the state still becomes SUCCESS, which
        // clears rebuyLoading.
        selectedHistory.value?.let { show(it) }
        loadState.accept(LoadState.SUCCESS)
    }

    /** Prints the receipt on the connected printer, or offers the paired printers to connect to. */
    fun print() {
        // printStarted is emitted before DispatchCallback kind 13 does the printing work.
        printStarted.accept(Unit)
        DispatchCallback(this, 13).accept(Unit)
    }

    private fun show(history: HistoryData) {
        // idLabel is used before orderId; when both are null the number is empty.
        orderNo.accept(history.idLabel ?: history.orderId.orEmpty())
        betList.accept(history.roundData.orEmpty())
        val script = history.customRoundData
        // The script row shows only for non-null, non-empty text, and copyText gets that text or
        // an empty string.
        betScriptVisible.accept(!script.isNullOrEmpty())
        copyText.accept(script.orEmpty())
        // The receipt is rebuilt on every show, so it always matches the order shown.
        receiptText.accept(receipt(history))
    }

    /** The receipt as plain lines: the order, its dates, each bet row and the amount. */
    private fun receipt(history: HistoryData): String = buildString {
        appendLine(history.idLabel ?: history.orderId.orEmpty())
        history.createdAt?.let { appendLine(it) }
        // Kotlin's uppercase() does not depend on the device locale.
        history.status?.let { appendLine(it.uppercase()) }
        history.roundData.orEmpty().forEach { row ->
            val flags = listOfNotNull("R".takeIf { row.rv == true }, "B".takeIf { row.box == true }, "I".takeIf { row.ibox == true })
            // For example, number 1234 with box true and a subtotal printing as 2 gives "1234 B
            // 2". With no flags the middle part is dropped, so there is no double space.
            appendLine(listOfNotNull(row.number, flags.joinToString("").ifEmpty { null }, row.subTotal?.toString()).joinToString(" "))
        }
        // An empty script adds no blank line.
        history.customRoundData?.takeIf { it.isNotEmpty() }?.let { appendLine(it) }
        // The amount is appended with no newline, so it ends the receipt.
        history.amount?.let { append(it.toString()) }
    }
}
