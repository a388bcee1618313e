package app.auth2

import android.app.Application
import app.api.AccountApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.core.ApiService
import app.core.AppsFlyerManager
import app.core.SessionManager
import app.network.ApiClient
import app.repository.AccountRepository
import app.util.createEventLiveData
import app.util.createRelay
import com.evneren.my4d.module.authenticate.model.SocialRegisterModel
import com.evneren.my4d.server.body.RegisterSocialParams
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.server.response.UserCover

/**
 * Registers an account from social sign-in details. Any successful reply marks the session as
 * logged in.
 */
class SocialRegisterViewModel(
    application: Application,
    val sessionManager: SessionManager,
    val repository: AccountRepository,
    val appsFlyerManager: AppsFlyerManager,
    val signatureManager: ApiService,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {
    override val screenName: String = "social_register_currency_selection"

    val socialRegisterModel = createRelay<SocialRegisterModel>()
    val selectedCountry = createRelay<Country>()
    val userCoverEvent = createEventLiveData<UserCover>()
    val successEvent = createEventLiveData<Unit>()

    fun register() {
        loadState.accept(LoadState.DISPLAY_LOADING)

        val requestParams = RegisterSocialParams().apply {
            // Each field becomes null when socialRegisterModel holds no value.
            id = socialRegisterModel.value?.id
            email = socialRegisterModel.value?.email
            name = socialRegisterModel.value?.name
            platform = socialRegisterModel.value?.platform
            // Inside apply, id and email refer to the fields just set above, so this line must
            // follow them. A null field is signed as "null".
            signature = signatureManager.sign("${id}${email}")
            fcmToken = sessionManager.fcmToken
        }

        val tag = uniqueTag()
        request(
            ApiClient.createService(AccountApi::class.java, tag, 60).registerSocial(requestParams),
            { response ->
                sessionManager.isLoggedIn = true
                successEvent.send(Unit)
            },
            { error ->
                toastMessage.accept(error)
            },
            false,
            tag
        )
    }
}
