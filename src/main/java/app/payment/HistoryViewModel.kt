/*
 * Holds the state of one history tab: the history type, the loaded list, the date filter and the
 * events the screen observes. act wires each input stream to a consumer that reads and writes
 * these relays and calls loadHistory, so all of them share this state. loadHistory sends
 * getHistory with the type, page, page size and both dates, and passes the outcome to
 * ResponseHandler kind 11 and ResultHandler kind 13. emptyState follows loadState and is true only
 * while it is EMPTY.
 */
package app.payment

import android.app.Application
import app.account.ResponseHandler
import app.account.ResultHandler
import app.api.HistoryApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.core.AppsFlyerManager
import app.repository.LocalRepository
import app.network.ApiClient
import app.livedata.EventLiveData
import app.livedata.Relay as ValueRelay
import app.util.RxUtils
import com.evneren.my4d.module.wallet.model.HistoryDetailBottomModel
import com.evneren.my4d.server.response.HistoryData
import io.reactivex.rxjava3.core.Observable

class HistoryViewModel(
    application: Application,
    val repository: LocalRepository,
    val appsFlyerManager: AppsFlyerManager,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {
    override val screenName: String = "history_fragment"
    val betType: ValueRelay<String> = RxUtils.createRelay()
    val historyList: ValueRelay<ArrayList<HistoryData>> = RxUtils.createRelay()
    val cachedList: ValueRelay<ArrayList<HistoryData>> = RxUtils.createRelay()
    val filteredList: ValueRelay<ArrayList<HistoryData>> = RxUtils.createRelay()
    val detailEvent: EventLiveData<HistoryDetailBottomModel> = RxUtils.createEvent()
    val orderSelectedEvent: EventLiveData<HistoryData> = RxUtils.createEvent()

    //filter
    val toDate: ValueRelay<String> = RxUtils.createRelay("")
    /**
     * toDate and fromDate start as "", which the date checks treat as missing.
     */
    val fromDate: ValueRelay<String> = RxUtils.createRelay("")
    val fromDateError: ValueRelay<Unit> = RxUtils.createRelay()
    val toDateError: ValueRelay<Unit> = RxUtils.createRelay()

    val clearSearchEvent: EventLiveData<String> = RxUtils.createEvent()
    val resetInputEvent: EventLiveData<String> = RxUtils.createEvent()
    val resetFiltersEvent: EventLiveData<Unit> = RxUtils.createEvent()
    val isFilterVisible: ValueRelay<Boolean> = RxUtils.createRelay(false)

    // The names the history tab (HistoryFragment) observes.
    val adapterData: ValueRelay<ArrayList<HistoryData>> get() = filteredList
    /**
     * These names alias fromDate and toDate, so a picked date and a default range write the same
     * relays the request reads.
     */
    val fromDateText: ValueRelay<String> get() = fromDate
    val toDateText: ValueRelay<String> get() = toDate
    /** The filter's two date fields as app.dispatch.DispatchHandler kind 13 clears them (from, to). */
    val firstValue: ValueRelay<String> get() = fromDate
    val secondValue: ValueRelay<String> get() = toDate
    val emptyState: ValueRelay<Boolean> = RxUtils.createRelay(false)
    val fromDatePickerEvent: EventLiveData<Unit> = RxUtils.createEvent()
    val toDatePickerEvent: EventLiveData<Unit> = RxUtils.createEvent()

    /** The history tab's events (HistoryInput). */
    interface Inputs {
        /** The history type of the tab (the fragment's "STRING" argument). */
        val type: Observable<String>
        /** The tab is shown: the default date range is set and the first page loaded. */
        val load: Observable<Unit>
        // Goes to HistoryItemConsumer kind 2, which sets isRefresh false so loadHistory keeps the
        // current page.
        val loadMore: Observable<Unit>
        val itemClick: Observable<Int>
        val fromDate: Observable<String>
        val toDate: Observable<String>
        val fromDateClick: Observable<Unit>
        val toDateClick: Observable<Unit>
        // Goes to InputValidationConsumer kind 1, which loads only when both dates are non-empty.
        val search: Observable<Unit>
        val reset: Observable<Unit>
    }

    init {
        subscribe(loadState) { emptyState.accept(it == LoadState.EMPTY) }
    }

    /**
     * The kind given to each consumer picks its branch, e.g. DateRangeConsumer kind 1 sets a
     * default range and loads, while kind 0 only stores the to date.
     */
    fun act(inputs: Inputs) {
        subscribe(inputs.type, StateUpdateConsumer(this, 0))
        subscribe(inputs.load, DateRangeConsumer(this, 1))
        subscribe(inputs.loadMore, HistoryItemConsumer(this, 2))
        subscribe(inputs.itemClick, HistoryItemConsumer(this, 0))
        subscribe(inputs.fromDate, StateUpdateConsumer(this, 1))
        subscribe(inputs.toDate, DateRangeConsumer(this, 0))
        subscribe(inputs.fromDateClick, fromDatePickerEvent)
        subscribe(inputs.toDateClick, toDatePickerEvent)
        subscribe(inputs.search, InputValidationConsumer(this, 1))
        subscribe(inputs.reset, HistoryItemConsumer(this, 1))
        // App-wide events reload withdraw and deposit lists when a DEFAULT action arrives.
        subscribe(eventSubscribeManager.events, ActionEventConsumer(this, 1))
    }

    fun loadHistory() {
        // A null isRefresh skips the reset just as false does. When it is true, the state becomes
        // LOADING, the page returns to 1 and isRefreshing is cleared, all before the request.
        isRefresh.value?.let { isLoading ->
            if (isLoading) {
                loadState.accept(LoadState.LOADING)
                page.accept(1)
                isRefreshing.accept(false)
            }
        }
        val currentTag = BaseViewModel.generateUniqueTag()
        // page and pageSize are read when the call is built, so a refresh must set page 1 before
        // this point, as the block above does.
        request(
            ApiClient.createService(HistoryApi::class.java, currentTag, 60L)
                .getHistory(betType.value, page.value, pageSize.value, fromDate.value, toDate.value),
            ResponseHandler(this, 11),
            ResultHandler(this, 13),
            false,
            currentTag
        )
    }
}
