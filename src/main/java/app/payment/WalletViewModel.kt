/*
 * Drives the wallet card: it loads the wallet from the repository, tracks whether the balance is
 * masked, and sends screen-opening events for the card's buttons. In init, loadTrigger,
 * refreshEvent, refreshTrigger and revealEvent are each wired to loadWallet, so any of them causes
 * a reload, and revealEvent first flips hideBalanceToggle. Button taps reach the model only after
 * act is given an Inputs. Each load goes through execute with a fresh tag.
 */
package app.payment

import android.app.Application
import app.account.ApiResponseCallbackSecond
import app.account.ResponseHandler
import app.livedata.EventLiveData
import app.livedata.Relay
import app.base.BaseViewModel
import app.base.LoadState
import android.app.Activity
import app.core.ActionEventBus
import app.core.AppsFlyerManager
import app.core.SessionManager
import app.repository.LocalRepository
import app.util.ButtonTextHelper
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity
import com.evneren.my4d.module.wallet.ui.activity.HistoryActivity
import com.evneren.my4d.module.wallet.ui.activity.TransferActivity
import com.evneren.my4d.module.wallet.ui.activity.WithdrawActivity
import io.reactivex.rxjava3.core.Observable
import org.koin.java.KoinJavaComponent

public class WalletViewModel(
    application: Application,
    private val walletRepo: LocalRepository,
    public val sessionManager: SessionManager,
    public val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    private val _screenName: String = "wallet"

    override val screenName: String get() = _screenName

    val balance: Relay<String> = ButtonTextHelper.relay()
    val hideBalance: Relay<Boolean> = ButtonTextHelper.relay(false)

    val reloadEvent: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val copyEvent: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val revealEvent: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val closeEvent: EventLiveData<Unit> = ButtonTextHelper.eventRelay()

    /**
     * The home tab builds it with the AppsFlyer manager only (home.WalletViewModel); the wallet's
     * repository is then a new one, the session the manager's and the bus the app's.
     */
    constructor(application: Application, appsFlyerManager: AppsFlyerManager) : this(
        application,
        LocalRepository(),
        appsFlyerManager.sessionManager,
        KoinJavaComponent.get(ActionEventBus::class.java)
    ) {
        // The body runs after the primary constructor, so the null initializer of flyerManager has
        // already run and this assignment is kept.
        flyerManager = appsFlyerManager
    }

    private var flyerManager: AppsFlyerManager? = null
    /**
     * Returns the manager given to the secondary constructor; otherwise it fetches one from Koin
     * on first read and caches it in flyerManager.
     */
    val appsFlyerManager: AppsFlyerManager
        get() = flyerManager ?: KoinJavaComponent.get<AppsFlyerManager>(AppsFlyerManager::class.java).also { flyerManager = it }

    /** The user's choice to mask the balance; each reveal tap flips it and the balance is shown again. */
    val hideBalanceToggle: Relay<Boolean> = ButtonTextHelper.relay(false)

    /** Reloads of the balance, under the names the dispatchers use. */
    val refreshEvent: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val refreshTrigger: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    val loadTrigger: EventLiveData<Unit> = ButtonTextHelper.eventRelay()
    /**
     * The same relay as isRefreshing, so a write here changes what loadWallet reads.
     */
    val refreshRequest: Relay<Boolean> get() = isRefreshing

    /** The screens the wallet card opens. */
    val openDepositEvent: EventLiveData<Class<out Activity>> = ButtonTextHelper.eventRelay()
    val openWithdrawEvent: EventLiveData<Class<out Activity>> = ButtonTextHelper.eventRelay()
    val openTransferEvent: EventLiveData<Class<out Activity>> = ButtonTextHelper.eventRelay()
    val openHistoryEvent: EventLiveData<Class<out Activity>> = ButtonTextHelper.eventRelay()

    /** The taps of the wallet card (ProfileInput). */
    interface Inputs {
        val depositClicks: Observable<Unit>
        val withdrawClicks: Observable<Unit>
        val transferClicks: Observable<Unit>
        val historyClicks: Observable<Unit>
        val revealClicks: Observable<Unit>
    }

    init {
        subscribe(loadTrigger) { loadWallet() }
        subscribe(refreshEvent) { loadWallet() }
        subscribe(refreshTrigger) { loadWallet() }
        subscribe(revealEvent) {
            // A null toggle counts as not hidden, so the first reveal sets it true; the wallet is
            // then reloaded.
            hideBalanceToggle.accept(hideBalanceToggle.value != true)
            loadWallet()
        }
    }

    /**
     * Each button tap posts the activity class of its screen, e.g. a deposit tap posts
     * DepositActivity; reveal taps are handed to revealEvent, so the toggle and reload in init
     * handle them.
     */
    fun act(inputs: Inputs) {
        subscribe(inputs.depositClicks) { openDepositEvent.accept(DepositActivity::class.java) }
        subscribe(inputs.withdrawClicks) { openWithdrawEvent.accept(WithdrawActivity::class.java) }
        subscribe(inputs.transferClicks) { openTransferEvent.accept(TransferActivity::class.java) }
        subscribe(inputs.historyClicks) { openHistoryEvent.accept(HistoryActivity::class.java) }
        subscribe(inputs.revealClicks, revealEvent)
    }

    fun loadData() = loadWallet()

    fun loadWallet() {
        // A pull-to-refresh shows the inline loader, otherwise the full-screen one
        loadState.post(
            if (isRefreshing.value == true) LoadState.LOADING
            else LoadState.DISPLAY_LOADING
        )
        // The same tag goes to the repository call and to execute, so the request and its handling
        // carry one tag.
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
