package app.account

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.my4d.server.response.UserList
import app.api.AccountApi
import app.core.ActionEventBus
import app.core.ActionType
import app.repository.CommissionRepository
import app.network.ApiClient
import app.util.ButtonTextHelper
import app.livedata.Relay
import androidx.lifecycle.LifecycleOwner
import app.dispatch.ActionDispatcher
import app.dispatch.CallbackAdapter
import app.dispatch.ResultConsumer
import app.dispatch.ResultHandler
import app.dispatch.ResultHandler2
import io.reactivex.rxjava3.core.Observable

class ReferralUserViewModel(
    application: Application,
    private val repository: CommissionRepository,
    private val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    override val screenName get() = screenTag
    private val screenTag = "my_referral_user_fragment"
    val firstLevelUsers: Relay<ArrayList<UserList?>?> = ButtonTextHelper.newRelay()
    val secondLevelUsers: Relay<ArrayList<UserList>?> = ButtonTextHelper.newRelay()
    val thirdLevelUsers: Relay<ArrayList<UserList>?> = ButtonTextHelper.newRelay()
    val selectedUser: Relay<UserList?> = ButtonTextHelper.newRelay()
    /** The load-from-the-first-page flag under the names the refresh and reload handlers set it by. */
    val refreshRelay: Relay<Boolean> get() = isFirstLoad
    val loadingRelay: Relay<Boolean> get() = isFirstLoad
    val refreshing: Relay<Boolean> get() = isFirstLoad
    val loadingSubject: Relay<Boolean> get() = isFirstLoad
    val refreshSubject: Relay<Boolean> get() = isFirstLoad
    fun fetchData() = fetchUserList()
    fun fetchUserList(){
        // Only the first load resets to page 1, shows the loading state and clears the refresh
        // flag; later calls keep the current page.
        if (isFirstLoad.value == true) {
            loadState.accept(LoadState.LOADING)
            page.accept(1)
            isRefreshing.accept(false)
        }
        // The same tag is given to both the service and the request, so the two share one key.
        val key = BaseViewModel.uniqueTag()

        // Page and page size are read when the call is built; ResponseHandler3 case 1 receives the
        // error.
        request(
            ApiClient.createService(
                AccountApi::class.java,
                key,
                60L
            ).getUserList(page.value, pageSizeRelay.value),
            ResponseHandler2(this, 2),
            ResponseHandler3(this, 1),
            false,
            key
        )
    }

    /** The referred users shown, page after page, and the list's load state. */
    val referralUsers: Relay<ArrayList<UserList?>?> get() = firstLevelUsers
    val pageState: Relay<LoadState> get() = loadingState

    init {
        // The pages the list handler appends (listState) are the users shown and picked by position.
        subscribe(listState.map { ArrayList<UserList?>(it.filterIsInstance<UserList>()) }, firstLevelUsers)
    }

    /** The list screen's lifecycle, its load triggers and the tapped row's position. */
    interface Input {
        fun colorS(): LifecycleOwner
        fun visibleEvent(): Observable<Unit>
        fun itemAction(): Observable<Int>
        fun refreshEvent(): Observable<Unit>
        fun reloadEvent(): Observable<Unit>
        fun retryEvent(): Observable<Unit>
        fun loadMoreEvent(): Observable<Unit>
    }

    /**
     * Showing, refreshing, reloading and retrying load from the first page (ResultHandler2 4,
     * ResultHandler 5, ResultConsumer 6, UiEventConsumer 5), as does a renamed user on the bus
     * (REFRESH_REFERRAL_LIST, ResultHandler 5); loading more fetches the next page
     * (CallbackAdapter 4); a tapped row selects its user (ActionDispatcher 5).
     */
    fun setupInput(input: Input) {
        subscribe(input.visibleEvent(), ResultHandler2(this, 4))
        subscribe(input.refreshEvent(), ResultHandler(this, 5))
        subscribe(eventSubscribeManager.events.filter { it.action == ActionType.REFRESH_REFERRAL_LIST }, ResultHandler(this, 5))
        subscribe(input.reloadEvent(), ResultConsumer(this, 6))
        subscribe(input.retryEvent(), app.dispatch.UiEventConsumer(this, 5))
        subscribe(input.loadMoreEvent(), CallbackAdapter(this, 4))
        subscribe(input.itemAction(), ActionDispatcher(this, 5))
    }
}
