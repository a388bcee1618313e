package app.bet

import android.app.Application
import app.account.ActionResponseHandler
import app.account.ResponseHandler
import app.api.BetApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.core.AppsFlyerManager
import app.core.SessionManager
import app.livedata.EventLiveData
import app.livedata.Relay
import app.network.ApiClient
import app.repository.CacheRepository
import app.repository.LocalRepository
import app.bet.placebet.BetTwoPlaceBetHandler
import com.evneren.my4d.module.bet.model.BetTwoModel
import com.evneren.my4d.module.bet.model.BetTwoSelectedIndexModel
import com.evneren.my4d.server.body.CheckOrderParam
import com.evneren.my4d.server.body.PlaceBetTwoParam
import com.evneren.my4d.server.response.BetTwoData
import com.evneren.my4d.server.response.LotteryPool

/**
 * State of the bet-two screen: rows of bet text (row 0 the "D" draw-date line, row 1 the "#" pool
 * line, then the bets), the selected row, the keyboards, and the order the server prices
 * (checkOrder) and places (BetApi.f). BetTwoSubmitConsumer seeds the rows; the app.bet BetTwo*
 * consumers and the dispatcher branches that take this view model change them.
 */
class BetTwoViewModel(
    application: Application, val betRepo: CacheRepository, val walletRepo: LocalRepository,
    val sessionManager: SessionManager, val appsFlyerManager: AppsFlyerManager, val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {
    override val screenName: String = "bet_two"

    /** The text the screen opened with (launch extra "STRING"), then the text typed last. */
    val inputText = Relay<String>()
    /** The rows, in order; each row's index is its position. */
    val betList = Relay<ArrayList<BetTwoModel>>()
    /** A row whose text is (re)set, for the screen to show. */
    val betTwoItem = Relay<BetTwoModel>()
    /** The indices of rows past the fiftieth, which the screen adds. */
    val excessIndex = EventLiveData<Int>()
    /** The last row index and the selected row, which the screen colours. */
    val selectedIndex = Relay<BetTwoSelectedIndexModel>()
    /** The text of the selected row as the screen shows it. */
    val textSubject = Relay<String>()
    /** The ABS 3 pm switch, sent as isABSThreePM. */
    val toggleStatus = Relay(false)
    val isSelecting = Relay(false)
    /** Whether the bet keyboard (first) and the provider keyboard (second) show. */
    val showFirst = Relay(false)
    val showSecond = Relay(false)
    val clearEvent = EventLiveData<Unit>()

    val has3pmPoolEvent = Relay<Boolean>()
    val lotteryPoolListEvent = Relay<ArrayList<LotteryPool>>()
    /** The order's amount as the server prices it. */
    val totalAmount = Relay<String>()
    val userBetAmount = Relay<String>()

    val balance = Relay<String>()
    val balanceDisplay = Relay<String>()
    val betTwoDataRelay = EventLiveData<BetTwoData>()

    val balanceRelay: Relay<String> get() = balance
    val actionRelay: ActionEventBus get() = eventSubscribeManager

    /** The selected row; -1 when none is. */
    private var currentIndex = -1

    init {
        // What the screen shows in the selected row is that row's text.
        subscribe(textSubject) { text -> rowAt(currentIndex)?.input = text }
    }

    private fun rowAt(index: Int): BetTwoModel? = betList.value?.getOrNull(index)

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    fun selectPosition(position: Int) = setCurrentIndex(position)

    /** Sets a row's text; with [show] the screen is sent the row to show it. */
    fun setLabel(text: String, index: Int, show: Boolean) {
        val row = rowAt(index) ?: return
        row.input = text
        if (show) betTwoItem.accept(BetTwoModel(index, text))
    }

    /** Takes a typed text: it becomes the selected row's text, when a row is selected. */
    fun setInput(text: String) {
        inputText.accept(text)
        if (currentIndex >= 0) setLabel(text, currentIndex, true)
    }

    /** Sends the screen the rows' selection to colour; [show] shows the bet keyboard. */
    fun refreshList(show: Boolean) {
        val last = (betList.value?.size ?: 0) - 1
        selectedIndex.accept(BetTwoSelectedIndexModel(last, currentIndex))
        showFirst.accept(show)
    }

    fun updateState(show: Boolean) = refreshList(show)

    fun setSelecting(selecting: Boolean) = isSelecting.accept(selecting)

    /** The rows' text, one row a line: the order the server reads (custom_round_data). */
    fun roundData(): String = betList.value.orEmpty().joinToString("\n") { it.input.orEmpty() }

    /** Asks the server to price the rows (checkOrder); the amount goes to [totalAmount]. */
    fun loadBetList() {
        val param = CheckOrderParam(roundData())
        val tag = BaseViewModel.newUniqueTag()
        request(ApiClient.createService(BetApi::class.java, tag, 60L).checkOrder(param), ActionResponseHandler(this, 7), ResponseHandler(this, 6), true, tag)
    }

    /** Places the rows as one order; BetTwoPlaceBetHandler updates the balance and opens it. */
    fun placeBet() {
        loadState.accept(LoadState.DISPLAY_LOADING)
        val param = PlaceBetTwoParam(roundData(), null, toggleStatus.value)
        val tag = BaseViewModel.newUniqueTag()
        request(ApiClient.createService(BetApi::class.java, tag, 180L).f(param), BetTwoPlaceBetHandler(1, this, param), ResponseHandler(this, 6), true, tag)
    }

    fun refreshBalance(isFirst: Boolean) {
        // As BetThreeViewModel: LOADING first, DISPLAY_LOADING on later refreshes.
        loadState.accept(if (isFirst) LoadState.LOADING else LoadState.DISPLAY_LOADING)
        val tag = BaseViewModel.newUniqueTag()
        request(walletRepo.getBalance(tag), WalletOrProfileUpdater(isFirst, this), ResponseHandler(this, 6), false, tag)
    }
}
