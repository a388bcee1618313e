/*
 * Loads the month and year master data for the history screen and tracks which tab is shown. The
 * page-load, refresh and retry events each call loadMasterData, which marks the state LOADING and
 * sends getMasterData with a fresh tag. The result goes to ResultHandler kind 14 and errors to
 * handleError. selectedIndex serves as the current page output and is also what the ViewPager2
 * callback updates when the user swipes.
 */
package app.payment

import android.app.Application
import app.account.ActionResponseHandler
import app.account.ResultHandler
import com.evneren.my4d.server.response.ErrorInfo
import app.api.HistoryApi
import app.base.BaseViewModel
import app.base.LoadState
import app.repository.LocalRepository
import app.network.ApiClient
import androidx.viewpager2.widget.ViewPager2
import app.livedata.EventLiveData
import app.livedata.Relay as ValueRelay
import app.model.OpenType2
import app.util.RxUtils
import com.evneren.my4d.server.response.HistoryMasterDataCover

class HistoryMasterViewModel(
    application: Application,
    val repository: LocalRepository
) : BaseViewModel(application) {
    override val screenName: String = "history"
    val masterState: ValueRelay<OpenType2> = RxUtils.createRelay()
    val masterDataList: ValueRelay<ArrayList<HistoryMasterDataCover>> = RxUtils.createRelay()
    val selectedIndex: ValueRelay<Int> = RxUtils.createRelay()

    // Inputs and outputs of the history screen
    val activityEventInput: ValueRelay<Any> = RxUtils.createRelay()
    /**
     * inputOpenType and masterState are the same relay, so writing through either name changes one
     * value.
     */
    val inputOpenType: ValueRelay<OpenType2> get() = masterState
    val inputPageLoad: EventLiveData<Unit> = RxUtils.createEvent()
    val inputRefresh: EventLiveData<Unit> = RxUtils.createEvent()
    val inputRetry: EventLiveData<Unit> = RxUtils.createEvent()
    /**
     * outputCurrentPage is selectedIndex under another name.
     */
    val outputCurrentPage: ValueRelay<Int> get() = selectedIndex
    /** Keeps selectedIndex on the tab the user pages to. */
    val outputPageChangeCallback: ValueRelay<ViewPager2.OnPageChangeCallback> = RxUtils.createRelay(
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Accepting only on change keeps a page selection that already matches the stored
                // index from emitting again.
                if (selectedIndex.value != position) selectedIndex.accept(position)
            }
        }
    )

    init {
        subscribe(inputPageLoad) { loadMasterData() }
        subscribe(inputRefresh) { loadMasterData() }
        subscribe(inputRetry) { loadMasterData() }
    }

    fun loadMasterData() {
        loadState.accept(LoadState.LOADING)
        // Each call gets its own tag, given to both the service and request.
        val currentTag = BaseViewModel.generateUniqueTag()
        request(
            ApiClient.createService(HistoryApi::class.java, currentTag, 60L).getMasterData(),
            ResultHandler(this, 14),
            { error: ErrorInfo -> handleError(error, true) },
            false,
            currentTag
        )
    }

    /**
     * getHistoryMonthYearMaster and loadHistory are further names for loadMasterData.
     */
    fun getHistoryMonthYearMaster() = loadMasterData()

    fun loadHistory() = loadMasterData()
}
