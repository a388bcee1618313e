package app.account

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import api.AccountApi
import com.evneren.my4d.server.response.GetPackageInfoCover
import com.evneren.my4d.server.response.User
import com.evneren.my4d.server.response.UserBank
import app.repository.CommissionRepository
import app.repository.LocalRepository
import app.repository.MainRepository
import app.network.ApiClient
import app.util.ButtonTextHelper
import app.livedata.EventLiveData
import app.livedata.Relay
import app.core.ActionEventBus
import app.core.ApiService

/**
 * Holds profile, bank and package-info state. ProfileActionConsumer calls fetchProfile and also
 * starts the package-info request through request().
 */
class ProfileViewModel(
    application: Application,
    private val accountRepository : CommissionRepository,
    private val mainRepo: MainRepository,
    private val walletRepo: LocalRepository,
    private val signatureManager: ApiService,
    private val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {
    /**
     * Sets the loading state and requests the profile. ActionResponseHandler case 2 takes the
     * result, and ResponseHandler2 case 3 takes the error.
     */
    fun fetchProfile() {
        loadState.accept(LoadState.LOADING)
        // One tag keys both the service and the request.
        val key = BaseViewModel.uniqueTag()

        request(
            ApiClient.createService(
                AccountApi::class.java,
                key,
                60L
            ).getProfile(),
            ActionResponseHandler(this, 2),
            ResponseHandler2(this, 3),
            false,
            key
        )
    }
    override val screenName get() = screenTag
    private val screenTag = "profile"
    val userData: Relay<User?> = ButtonTextHelper.newRelay()
    val profileMessage: Relay<String?> = ButtonTextHelper.newRelay()
    val bankList: Relay<ArrayList<UserBank>?> = ButtonTextHelper.newRelay()
    val updateMessage: EventLiveData<String> = ButtonTextHelper.newEvent()
    val userUpdate: EventLiveData<User> = ButtonTextHelper.newEvent()
    val logoutEvent: EventLiveData<Unit> = ButtonTextHelper.newEvent()
    val packageInfoEvent: EventLiveData<GetPackageInfoCover?> = ButtonTextHelper.newEvent()
    val refreshEvent: EventLiveData<Unit> = ButtonTextHelper.newEvent()
}
