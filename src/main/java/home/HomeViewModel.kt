/*
 * Holds the home tab's state and starts its two network loads. Screen state lives in value relays
 * that the consumer classes read back with latestValue, such as the access token and home cover,
 * while one-off actions go through event relays. fetchHome and refreshWallet each set or skip the
 * loading state and create a unique tag. That tag is passed both to the API call and to
 * subscribeApi, together with two handlers built with numbered types.
 */
package home

import app.account.ApiResponseCallback
import app.account.ApiResponseCallbackSecond
import app.account.ActionResponseHandler
import app.account.ResponseHandler2
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.my4d.base.BaseWebViewModel
import com.evneren.my4d.base.BottomDialogWebViewModel
import com.evneren.my4d.module.home.model.HomeMenuModel
import com.evneren.my4d.server.response.Announcements
import com.evneren.my4d.server.response.EventProduct
import com.evneren.my4d.server.response.HomeCover
import com.evneren.my4d.server.response.Partnership
import app.core.ActionEventBus
import app.core.SessionManager
import app.network.ApiClient
import app.repository.ConfigRepository
import app.repository.LocalRepository
import app.livedata.EventLiveData
import app.livedata.Relay
import service.HomeApiService
import app.util.SubjectFactory

class HomeViewModel(
    application: Application,
    val homeRepository: ConfigRepository,
    val walletRepository: LocalRepository,
    val sessionManager: SessionManager,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    override val screenName = "home"

    /**
     * The consumers use this to decide login: a non-empty value counts as logged in, while
     * HomeDataMapper's wallet refresh needs only a non-null value.
     */
    val accessTokenSubject: Relay<String> = SubjectFactory.valueSubject()
    /**
     * HomeActionConsumer fills this with the fixed six-entry menu.
     */
    val menuItems: Relay<ArrayList<HomeMenuModel>> = SubjectFactory.valueSubject()
    /**
     * HomeDataMapper reads announcements from the latest value after a drawer response; with no
     * value yet, no announcements are offered.
     */
    val homeCover: Relay<HomeCover> = SubjectFactory.valueSubject()
    /**
     * Receives the once-per-second clock text through HomeEventConsumer type 0.
     */
    val marqueeText: Relay<String> = SubjectFactory.valueSubject()
    val dateText: Relay<String> = SubjectFactory.valueSubject()
    val products: Relay<ArrayList<EventProduct>> = SubjectFactory.valueSubject()
    val scrollingMessage: Relay<String> = SubjectFactory.valueSubject()
    val balanceText: Relay<String> = SubjectFactory.valueSubject()
    /**
     * Alias of accessTokenSubject, so both names reach the same relay.
     */
    val userToken: Relay<String> get() = accessTokenSubject

    val refreshRequest: EventLiveData<Unit> = SubjectFactory.eventSubject()
    val bottomDialogEvent: EventLiveData<BottomDialogWebViewModel> = SubjectFactory.eventSubject()
    val promoDialogEvent: EventLiveData<BottomDialogWebViewModel> = SubjectFactory.eventSubject()
    val productSelectedEvent: EventLiveData<EventProduct> = SubjectFactory.eventSubject()
    val homeRefreshedEvent: EventLiveData<Unit> = SubjectFactory.eventSubject()
    val walletLoginEvent: EventLiveData<Unit> = SubjectFactory.eventSubject()
    val dailyCheckInEvent: EventLiveData<Unit> = SubjectFactory.eventSubject()
    val walletAuthEvent: EventLiveData<Boolean> = SubjectFactory.eventSubject()
    val webViewEvent: EventLiveData<BaseWebViewModel> = SubjectFactory.eventSubject()
    /**
     * The same relay as webViewEvent under a second name.
     */
    val openWebView: EventLiveData<BaseWebViewModel> get() = webViewEvent
    val partnershipsEvent: EventLiveData<ArrayList<Partnership>> = SubjectFactory.eventSubject()
    val drawerOpenEvent: EventLiveData<Unit> = SubjectFactory.eventSubject()
    val drawerCloseEvent: EventLiveData<Unit> = SubjectFactory.eventSubject()
    val navigateEvent: EventLiveData<Unit> = SubjectFactory.eventSubject()
    val announcementsEvent: EventLiveData<ArrayList<Announcements>> = SubjectFactory.eventSubject()
    val walletTitleEvent: EventLiveData<String> = SubjectFactory.eventSubject()

    // The home menu's taps (UiEventConsumer 25): the bet screens, the hot-random sheet, the bet history.
    val openBet: EventLiveData<Unit> = SubjectFactory.eventSubject()
    val openHotRandom: EventLiveData<Unit> = SubjectFactory.eventSubject()
    val openHistory: EventLiveData<Unit> = SubjectFactory.eventSubject()
    /**
     * Returns eventSubscribeManager; the consumers post NAVIGATE_LOGIN through it.
     */
    val eventManager: ActionEventBus get() = eventSubscribeManager
    /** The home tab's view lifecycle, pushed before its inputs are subscribed. */
    val lifecycleEvent: Relay<LifecycleOwner> = SubjectFactory.valueSubject()
    /** The home tab's menu list and scrolling-message label read these under their names. */
    val selectedDateRange: Relay<ArrayList<HomeMenuModel>> get() = menuItems
    val historyAdapterList: Relay<String> get() = scrollingMessage
    /** Screens the home tab opens: a page by its link, the info sheet, promotions, referrals and the blog. */
    val activityDetail: EventLiveData<String> = SubjectFactory.eventSubject()
    val onDialogUpdated: EventLiveData<Unit> = SubjectFactory.eventSubject()
    val onPromoButtonClick: EventLiveData<Unit> = SubjectFactory.eventSubject()
    val onHelpButtonClick: EventLiveData<Unit> = SubjectFactory.eventSubject()
    val onBlogUpdated: EventLiveData<Unit> = SubjectFactory.eventSubject()


    /**
     * Emits LOADING before the request and hands the result to the handlers built with types 10
     * and 11. HomeActionConsumer calls this at startup, and HomeRefreshConsumer and matching
     * action events call it later, so each call starts a new request with a fresh tag.
     */
    fun fetchHome() {
        loadState.emit(LoadState.LOADING)
        val header = BaseViewModel.newUniqueTag()
        subscribeApi(
            ApiClient.create(HomeApiService::class.java, header, 60L).lotteryProducts(),
            ActionResponseHandler(this, 10),
            ResponseHandler2(this, 11),
            false,
            header
        )
    }

    /**
     * A silent value of true skips the LOADING state, as in HomeDataMapper's refresh after a
     * drawer response; HomeRefreshConsumer passes false. The profile request gets its own fresh
     * tag.
     */
    fun refreshWallet(silent: Boolean) {
        if (!silent) {
            loadState.emit(LoadState.LOADING)
        }
        val header = BaseViewModel.newUniqueTag()
        subscribeApi(
            walletRepository.userProfile(header),
            ApiResponseCallback(this, 6),
            ApiResponseCallbackSecond(this, 8),
            false,
            header
        )
    }
}
