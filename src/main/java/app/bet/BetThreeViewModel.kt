/*
 * Holds the bet-three screen's state as relays and event live data that the BetThree consumers
 * read and write, and loads the wallet balance. refreshBalance sets the load state and sends a
 * tagged wallet request. It passes WalletBalanceUpdater, which formats and stores the balance and
 * posts it on the event bus, and ApiResponseCallbackSecond(this, 6) as the request's callbacks.
 */
package app.bet

import android.app.Application
import app.account.ApiResponseCallbackSecond
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.core.SessionManager
import app.repository.CacheRepository
import app.repository.LocalRepository
import app.livedata.EventLiveData
import app.livedata.Relay
import app.util.DisposeBag
import com.evneren.my4d.server.response.BetTwoData

class BetThreeViewModel(
    application: Application, val betRepo: CacheRepository,
    val walletRepo: LocalRepository, val sessionManager: SessionManager, val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {
    override val screenName: String = "bet_three"

    val inputText = Relay<String>()
    val isSelected = EventLiveData<Boolean>()
    val numberText = EventLiveData<String>()
    val selectedNumbers = EventLiveData<Boolean>()
    val betTwoData = EventLiveData<BetTwoData>()

    val balance = Relay<String>()
    val balanceDisplay = Relay<String>()
    /**
     * hasLoaded starts as false, so the first flip by BetThreeLoadConsumer sets it to true.
     */
    val hasLoaded = Relay(false)

    // The names the screen gives its outputs: the balance label, the checked order's total, and
    // the screen's subscriptions holder.
    val absEnabled get() = balance
    val totalAmountText = Relay<String>()
    /** The checked order's total as ResponseHandler3 kind 6 posts it. */
    val userBetAmount get() = totalAmountText
    val colorUtilsSubject = Relay<DisposeBag>()

    /**
     * isFirst picks LOADING for a first load and DISPLAY_LOADING otherwise. It is also handed to
     * WalletBalanceUpdater, which resets balanceDisplay to a formatted 0.0 only when it is true.
     */
    fun refreshBalance(isFirst: Boolean) {
        loadState.accept(if (isFirst) LoadState.LOADING else LoadState.DISPLAY_LOADING)
        // Each call makes a new tag, and that same tag goes both to the wallet repository call and
        // to request.
        val tag = BaseViewModel.newUniqueTag()
        request(walletRepo.getBalance(tag), WalletBalanceUpdater(isFirst, this), ApiResponseCallbackSecond(this, 6), false, tag)
    }
}
