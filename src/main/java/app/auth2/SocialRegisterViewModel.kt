/*
 * Drives registration with a social sign-in account. A screen passes an Input of event streams to
 * setupInput, which keeps its lifecycle owner and routes each stream to a handler class, so the
 * account model and chosen country land in relays. register() builds the request from the stored
 * account and the session, signs it and posts it, marking the session logged in before the success
 * handler runs. setupInput has to run first, because register reads socialRegisterModel.value.
 */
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
import androidx.lifecycle.LifecycleOwner
import app.account.ResponseHandler2
import app.account.ResponseHandler3
import app.dispatch.ActionDispatcher
import app.dispatch.ResultConsumer
import app.dispatch.ResultHandler
import app.dispatch.ResultHandler2
import app.dispatch.UiEventConsumer
import com.evneren.my4d.base.SpinnerModel
import io.reactivex.rxjava3.core.Observable
import com.evneren.my4d.module.authenticate.model.SocialRegisterModel
import com.evneren.my4d.server.body.RegisterSocialParams
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.server.response.UserCover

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
    /** The country list for SpinnerPickerActivity (ResultHandler2 14). */
    val spinnerEvent = createRelay<SpinnerModel>()
    val registerSuccessEvent = createEventLiveData<Unit>()
    /**
     * Holds the screen's LifecycleOwner, set from Input.fragmentProvider during setup.
     */
    val lifecycleOwner = createRelay<LifecycleOwner>()

    /** The session's store, under the name the FCM-token callback uses. */
    val prefs: SessionManager get() = sessionManager

    /**
     * The event streams the screen supplies; each call to setupInput subscribes to every one of
     * them.
     */
    interface Input {
        fun fragmentProvider(): LifecycleOwner
        fun onViewCreated(): Observable<Unit>
        fun onSocialRegisterModel(): Observable<SocialRegisterModel>
        fun onCountryCodeClick(): Observable<Unit>
        fun onConfirmClick(): Observable<Unit>
    }

    /**
     * Returns the view model itself, so the screen reads outputs from the same object.
     */
    fun getOutput(): SocialRegisterViewModel = this

    /**
     * The session's country is shown first (ResultConsumer 15); the sign-in account is kept
     * (ActionDispatcher 17); the country field opens the picker (ResultHandler2 14), whose answer
     * comes back on the action bus (ResultHandler 18); confirm gets the push token first when there
     * is none, then registers (UiEventConsumer 16).
     */
    fun setupInput(input: Input) {
        lifecycleOwner.accept(input.fragmentProvider())
        subscribe(input.onViewCreated(), ResultConsumer(this, 15))
        subscribe(input.onSocialRegisterModel(), ActionDispatcher(this, 17))
        subscribe(input.onCountryCodeClick(), ResultHandler2(this, 14))
        subscribe(input.onConfirmClick(), UiEventConsumer(this, 16))
        subscribe(eventSubscribeManager.actionEventRelay, ResultHandler(this, 18))
    }

    /** Registers with the sign-in account once the push token is known. */
    fun fetchData() = register()

    fun register() {
        loadState.accept(LoadState.DISPLAY_LOADING)

        // Each field reads socialRegisterModel.value; with no model stored, id, email, name and
        // platform are all null.
        val requestParams = RegisterSocialParams().apply {
            id = socialRegisterModel.value?.id
            email = socialRegisterModel.value?.email
            name = socialRegisterModel.value?.name
            platform = socialRegisterModel.value?.platform
            // Inside apply, id and email are the fields just set, so the signed text is the id
            // followed by the email with no separator; a null field adds the text "null".
            signature = signatureManager.sign("${id}${email}")
            fcmToken = sessionManager.fcmToken
        }

        val tag = uniqueTag()
        // On success the session is marked logged in before ResponseHandler2 (mode 6) handles the
        // answer; failures go to ResponseHandler3 with mode 4.
        request(
            ApiClient.createService(AccountApi::class.java, tag, 60).registerSocial(requestParams),
            { response ->
                sessionManager.isLoggedIn = true
                ResponseHandler2(this, 6)(response)
            },
            ResponseHandler3(this, 4),
            false,
            tag
        )
    }
}
