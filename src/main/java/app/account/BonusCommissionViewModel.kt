package app.account

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.repository.CommissionRepository
import app.util.createEventLiveData
import app.util.createRelay
import app.util.createRelayWithValue
import com.evneren.my4d.server.response.BonusCommission
import com.evneren.my4d.util.ValidateModel

/**
 * Fetches paged commission data using filterText and searchText. Success goes to ResponseHandler2
 * and errors to ResponseHandler3, both type 0.
 */
class BonusCommissionViewModel(
    application: Application,
    private val commissionRepository: CommissionRepository,

    ) : BaseViewModel(application) {

    override val screenName = "bonus_commission_fragment"

    val commissionList = createRelay<ArrayList<BonusCommission>>()
    val commissionHistory = createRelay<ArrayList<BonusCommission>>()
    val commissionSummary = createRelay<ArrayList<BonusCommission>>()
    val selectedCommission = createRelay<BonusCommission>()

    val searchText = createRelayWithValue("")
    val filterText = createRelayWithValue("")

    val usernameError = createRelay<ValidateModel>()
    val passwordError = createRelay<ValidateModel>()
    val alertEvent = createEventLiveData<String>()
    val refreshEvent = createEventLiveData<Unit>()
    /** The load-from-the-first-page flag, as the refresh handler names it. */
    val loadingRelay get() = isLoading

    fun fetchCommissions() {
        // A null loadingState counts as not loading.
        val isLoading = (this.isLoading.value == true)

        // A true loadingState means a fresh load. Page resets to 1 here, before the request below
        // reads page.value.
        if (isLoading) {
            loadState.post(LoadState.LOADING)
            page.post(1)
            loadingEvent.post(false)
        }

        // The same tag is given to the repository call and to executeRequest, so both refer to one
        // request.
        val uniqueTag = uniqueTag()
        executeRequest(
            api = commissionRepository.getCommissionList(
                uniqueTag,
                page.value,
                pageSize.value,
                filterText.value,
                searchText.value,
            ),
            successHandler = ResponseHandler2(this@BonusCommissionViewModel, 0),
            errorHandler = ResponseHandler3(this@BonusCommissionViewModel, 0),
            showLoading = false,
            uniqueTag = uniqueTag,
        )
    }

    /** The check results of the first (search) and second (filter) date fields, as the inputs show them. */
    val firstInputState get() = usernameError
    val secondInputState get() = passwordError
    /** The screen name the fragment reports when it is shown. */
    val trackEvent = createRelay<String>()
    /** Open a date picker on the first or second field, with the date it holds ("yyyy-MM-dd"). */
    val firstPickerEvent = createEventLiveData<String>()
    val secondPickerEvent = createEventLiveData<String>()

    init {
        // Every loaded page is appended to listState; the whole list is what the rows show and pick from.
        subscribe(itemList.map { ArrayList(it.filterIsInstance<BonusCommission>()) }, commissionList)
        subscribe(commissionList, commissionSummary)
    }
}
