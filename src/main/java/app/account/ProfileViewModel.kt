package app.account

import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.api.AccountApi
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
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.dispatch.ActionDispatcher
import app.dispatch.CallbackAdapter
import app.dispatch.DispatchCallback
import app.dispatch.ResultConsumer
import app.model.OpenType2
import com.evneren.my4d.module.account.ui.activity.EditProfileActivity
import com.evneren.my4d.module.wallet.ui.activity.WithdrawActivity
import io.reactivex.rxjava3.core.Observable

/**
 * Holds profile, bank and package-info state. ProfileActionConsumer calls fetchProfile and also
 * starts the package-info request through request().
 */
class ProfileViewModel(
    application: Application,
    private val accountRepository : CommissionRepository,
    private val mainRepo: MainRepository,
    private val walletRepo: LocalRepository,
    val signatureManager: ApiService,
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
    val social: Relay<String?> = ButtonTextHelper.newRelay()
    val updateMessage: EventLiveData<String> = ButtonTextHelper.newEvent()
    val userUpdate: EventLiveData<User> = ButtonTextHelper.newEvent()
    val logoutEvent: EventLiveData<Unit> = ButtonTextHelper.newEvent()
    val packageInfoEvent: EventLiveData<GetPackageInfoCover?> = ButtonTextHelper.newEvent()
    val refreshEvent: EventLiveData<Unit> = ButtonTextHelper.newEvent()

    /** What the profile screen hands over: its lifecycle, the load triggers and the row taps. */
    interface UiInput {
        fun lifecycle(): LifecycleOwner
        fun refresh(): Observable<Unit>
        fun editProfileClick(): Observable<Unit>
        fun addBankClick(): Observable<Unit>
        fun packageRankClick(): Observable<Unit>
        fun removeBankClick(): Observable<Unit>
        fun refreshClick(): Observable<Unit>
        fun usernameClick(): Observable<Unit>
    }

    /** The screens the profile rows open, as the Intents the fragment starts. */
    class UiEvent {
        val openEditProfile: EventLiveData<Intent> = ButtonTextHelper.newEvent()
        val openAddBank: EventLiveData<Intent> = ButtonTextHelper.newEvent()
        val openPackageRank: EventLiveData<Intent> = ButtonTextHelper.newEvent()
        val openRemoveBank: EventLiveData<Intent> = ButtonTextHelper.newEvent()
        val openUsername: EventLiveData<Intent> = ButtonTextHelper.newEvent()
    }

    /** The texts and flags the profile rows show, read from the loaded user and banks. */
    inner class UiState {
        val username: Observable<String> = userData.map { it?.username.orEmpty() }
        val packageRank: Observable<String> = userData.map { it?.packageName.orEmpty() }
        val isBankAdded: Observable<Boolean> = bankList.map { !it.isNullOrEmpty() }
    }

    val uiEvent = UiEvent()
    val uiState = UiState()

    /**
     * Loads on every trigger; edit profile opens with the user under "OBJECT", add bank opens the
     * withdraw screen as opened from the profile (which goes on to add a bank), package rank fetches
     * the package info (ProfileActionConsumer 1), remove bank signs and sends the first bank's id
     * (DispatchCallback 7), the refresh tap raises refreshEvent (CallbackAdapter 5), the username tap
     * posts the username on updateMessage (ResultConsumer 7) and the bus's
     * profile updates reload (ActionDispatcher 7).
     */
    fun inputs(input: UiInput) {
        subscribe(input.refresh(), ProfileActionConsumer(this, 0))
        subscribe(input.editProfileClick().filter { userData.value != null }, { _: Unit ->
            uiEvent.openEditProfile.accept(Intent(getApplication(), EditProfileActivity::class.java).putExtra("OBJECT", userData.value))
        })
        subscribe(input.addBankClick(), { _: Unit ->
            uiEvent.openAddBank.accept(Intent(getApplication(), WithdrawActivity::class.java).putExtra("OPEN_TYPE", OpenType2.PROFILE.name))
        })
        subscribe(input.packageRankClick(), ProfileActionConsumer(this, 1))
        subscribe(input.removeBankClick(), DispatchCallback(this, 7))
        subscribe(input.refreshClick(), CallbackAdapter(this, 5))
        subscribe(input.usernameClick(), ResultConsumer(this, 7))
        subscribe(eventSubscribeManager.events, ActionDispatcher(this, 7))
    }
}
