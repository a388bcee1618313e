package app.payment

import android.app.Application
import app.account.ApiResponseCallbackSecond
import app.account.ResponseHandler
import app.livedata.EventLiveData
import app.livedata.Relay
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.core.SessionManager
import app.repository.LocalRepository
import app.util.ButtonTextHelper

/**
 * Backs the wallet screen. It holds the balance text, a flag for hiding it, and one-shot events
 * for reload, copy, reveal and close.
 */
public class WalletViewModel(
    application: Application,
    private val walletRepo: LocalRepository,
    public val sessionManager: SessionManager,
    public val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    private val _screenName: String = "wallet"

    override val screenName: String get() = _screenName

    val balance: Relay<String> = ButtonTextHelper.relay()
    /**
     * The balance starts visible because hideBalance defaults to false.
     */
    val hideBalance: Relay<Boolean> = ButtonTextHelper.relay(false)

    val reloadEvent: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val copyEvent: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val revealEvent: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val closeEvent: EventLiveData<Unit> = ButtonTextHelper.eventRelay()

    fun loadWallet() {
        // A pull-to-refresh shows the inline loader, otherwise the full-screen one
        loadState.post(
            if (isRefreshing.value == true) LoadState.LOADING
            else LoadState.DISPLAY_LOADING
        )
        // One tag goes to both the repository call and execute, so both refer to the same request.
        val tag = uniqueTag()
        val call = walletRepo.getWallet(tag)

        execute(
            call,
            ApiResponseCallbackSecond(this, 11),
            ResponseHandler(this, 13),
            false,
            tag
        )
    }
}
