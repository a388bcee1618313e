package app.account

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import com.evneren.my4d.server.response.UserList
import api.AccountApi
import app.repository.CommissionRepository
import app.network.ApiClient
import app.util.ButtonTextHelper
import app.livedata.Relay

class ReferralUserViewModel(
    application: Application,
    private val repository: CommissionRepository
) : BaseViewModel(application) {

    override val screenName get() = screenTag
    private val screenTag = "my_referral_user_fragment"
    val firstLevelUsers: Relay<ArrayList<UserList>?> = ButtonTextHelper.newRelay()
    val secondLevelUsers: Relay<ArrayList<UserList>?> = ButtonTextHelper.newRelay()
    val thirdLevelUsers: Relay<ArrayList<UserList>?> = ButtonTextHelper.newRelay()
    val selectedUser: Relay<UserList?> = ButtonTextHelper.newRelay()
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
}
