/*
 * Turns the login screen's input streams into relays and one-shot events, so setupInput must be
 * called once with an Input before anything happens: it stores the lifecycle owner and subscribes
 * every stream to its handler. The mobile and password relays keep the latest typed text, which
 * login reads when the button is tapped. loadScreen runs on view creation and on refresh and fills
 * the country and link-visibility relays from the session's CMS and master data. Navigation goes
 * out as Intents on event live data, or is started directly from the application context.
 */
package app.auth2

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import app.account.ResponseHandler
import app.account.ResultHandler
import app.api.AccountApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.core.BranchManager
import app.core.SessionManager
import app.dispatch.UiEventConsumer
import app.livedata.EventLiveData
import app.livedata.Relay
import app.model.SpinnerType
import app.network.ApiClient
import app.util.ButtonTextHelper
import app.util.ValidationUtils
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.base.SpinnerModelListData
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.module.authenticate.model.SocialRegisterModel
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.server.body.LoginParams
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.util.ValidateModel
import io.reactivex.rxjava3.core.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent
import app.dispatch.ResultHandler as ActionResultHandler

/**
 * The login tab: mobile and password sent with [LoginParams] to [AccountApi.login]. The answer's
 * user is stored in the session (ResponseHandler 1); a failure is shown on the fields
 * (ResultHandler 1). Koin makes it with no arguments, so its services come from Koin.
 */
class LoginViewModel : BaseViewModel(KoinJavaComponent.get(Application::class.java)), KoinComponent {
    override val screenName: String = "login"

    /**
     * Resolved from Koin through inject(), which is lazy, so each service is looked up on first
     * use rather than at construction.
     */
    val sessionManager: SessionManager by inject()
    val branchManager: BranchManager by inject()
    val eventSubscribeManager: ActionEventBus by inject()

    /**
     * These hold the latest typed text as a String; login reads their current value and treats a
     * missing one as empty.
     */
    val mobile: Relay<String> = ButtonTextHelper.createRelay()
    val password: Relay<String> = ButtonTextHelper.createRelay()
    val lifecycleOwner: Relay<LifecycleOwner> = ButtonTextHelper.createRelay()

    // Output
    val selectedCountry: Relay<Country> = ButtonTextHelper.createRelay()
    val whatsappEnabled: Relay<Boolean> = ButtonTextHelper.createRelay()
    val telegramEnabled: Relay<Boolean> = ButtonTextHelper.createRelay()
    val regularRegisterEnabled: Relay<Boolean> = ButtonTextHelper.createRelay()
    val usernameValidation: Relay<ValidateModel> = ButtonTextHelper.createRelay()
    val passwordValidation: Relay<ValidateModel> = ButtonTextHelper.createRelay()
    val loginSuccessEvent: EventLiveData<Unit> = EventLiveData()
    val forgotPasswordEvent: EventLiveData<Unit> = EventLiveData()
    val googleSignInEvent: EventLiveData<Unit> = EventLiveData()
    val socialRegisterEvent: EventLiveData<SocialRegisterModel> = EventLiveData()
    val registerEvent: EventLiveData<Intent> = EventLiveData()
    val telegramLoginEvent: EventLiveData<Intent> = EventLiveData()

    /** Sent once the user is stored: the screen leaves the login tab. */
    val reloadEvent: EventLiveData<Unit> get() = loginSuccessEvent

    interface Input {
        fun fragmentProvider(): LifecycleOwner
        fun onViewCreated(): Observable<Unit>
        fun onMobileChanged(): Observable<CharSequence>
        fun onPasswordChanged(): Observable<CharSequence>
        fun onMobilePrefixClick(): Observable<Unit>
        fun onLoginClick(): Observable<Unit>
        fun onForgetPasswordClick(): Observable<Unit>
        fun onGoogleClick(): Observable<Unit>
        fun onRefresh(): Observable<Unit>
        fun onWhatsappClick(): Observable<Unit>
        fun onTelegramClick(): Observable<Unit>
        fun onRegisterClick(): Observable<Unit>
        fun onSocialRegister(): Observable<SocialRegisterModel>
        fun onGoogleError(): Observable<Unit>
    }

    /**
     * Inputs and outputs live on the same object, so the screen reads its outputs from the view
     * model itself.
     */
    fun getOutput(): LoginViewModel = this

    /**
     * lifecycleOwner is set first, then each input is wired to its handler; view creation and
     * refresh both rerun loadScreen, so a refresh repeats the whole load.
     */
    fun setupInput(input: Input) {
        lifecycleOwner.accept(input.fragmentProvider())
        subscribe(input.onViewCreated()) { loadScreen() }
        subscribe(input.onRefresh()) { loadScreen() }
        subscribe(input.onMobileChanged()) { mobile.accept(it.toString()) }
        subscribe(input.onPasswordChanged()) { password.accept(it.toString()) }
        subscribe(input.onMobilePrefixClick()) { openCountryPicker() }
        subscribe(input.onLoginClick()) { login() }
        subscribe(input.onForgetPasswordClick()) { forgotPasswordEvent.accept(Unit) }
        subscribe(input.onGoogleClick()) {
            loadingState.accept(LoadState.DISPLAY_LOADING)
            googleSignInEvent.accept(Unit)
        }
        // A Google failure or a Google account handed on ends the loader the click showed.
        subscribe(input.onGoogleError(), UiEventConsumer(this, 15))
        // SUCCESS here only clears the loader; the social account goes out on socialRegisterEvent
        // for the screen to act on.
        subscribe(input.onSocialRegister()) {
            loadingState.accept(LoadState.SUCCESS)
            socialRegisterEvent.accept(it)
        }
        // Nothing opens when the CMS has no non-empty whatsapp_bot contact, so the tap is ignored
        // rather than launching an empty URI.
        subscribe(input.onWhatsappClick()) { contactUrl("whatsapp_bot")?.let { openUrl(it) } }
        subscribe(input.onTelegramClick()) {
            // This is the same non-empty check that sets telegramEnabled in loadScreen, so a tap
            // does nothing when the link is absent.
            sessionManager.cmsData?.telegramLogin?.takeIf { it.isNotEmpty() }?.let {
                telegramLoginEvent.accept(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        }
        subscribe(input.onRegisterClick()) {
            registerEvent.accept(Intent(getApplication(), RegisterActivity::class.java))
        }
        // The country picked in SpinnerPickerActivity comes back on the action bus.
        subscribe(eventSubscribeManager.actionEventRelay, ActionResultHandler(this, 17))
    }

    /** The selected country and which sign-in links the CMS and master data turn on. */
    private fun loadScreen() {
        // The country relay is left as it was when none is found. regularRegister defaults to true
        // when the master data or its flag is missing, e.g. masterData null gives true.
        SessionManager.findSelectedCountry(sessionManager)?.let { selectedCountry.accept(it) }
        whatsappEnabled.accept(contactUrl("whatsapp_bot") != null)
        telegramEnabled.accept(!sessionManager.cmsData?.telegramLogin.isNullOrEmpty())
        regularRegisterEnabled.accept(sessionManager.masterData?.regularRegister ?: true)
    }

    /**
     * The first entry with a matching key wins. A match with an empty value gives null, the same
     * as no match, even when a later entry has that key with a value.
     */
    private fun contactUrl(key: String): String? =
        sessionManager.cmsData?.contactUs?.firstOrNull { it?.key == key }?.value?.takeIf { it.isNotEmpty() }

    private fun openUrl(url: String) {
        // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // an activity from it.
        getApplication<Application>().startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** The country picker lists the master data countries; the row picked indexes that list. */
    private fun openCountryPicker() {
        // Null countries are kept as rows with null text and flag rather than dropped, so the
        // picked position still lines up with countryList.
        val items = ArrayList<SpinnerModelListData>()
        sessionManager.masterData?.countryList?.forEach { items.add(SpinnerModelListData(it?.country, it?.flag)) }
        val intent = Intent(getApplication(), SpinnerPickerActivity::class.java)
            .putExtra("OBJECT", SpinnerModel(2131820754, SpinnerType.COUNTRY, items))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        getApplication<Application>().startActivity(intent)
    }

    /** Empty fields are shown on the fields and nothing is sent. */
    fun login() {
        val mobileText = mobile.value.orEmpty()
        val passwordText = password.value.orEmpty()
        // Both fields are checked before returning, so an empty mobile and an empty password show
        // their errors together.
        ValidationUtils.emit(2131821021, mobileText.isNotEmpty(), null, 4, usernameValidation)
        ValidationUtils.emit(2131821010, passwordText.isNotEmpty(), null, 4, passwordValidation)
        if (!ValidationUtils.allValid(listOf(usernameValidation, passwordValidation))) return

        // When no country has been selected, for instance because loadScreen found none, the
        // session's stored country code is sent instead.
        val params = LoginParams(
            mobile = mobileText,
            password = passwordText,
            cur = selectedCountry.value?.mobileCode ?: sessionManager.selectedCountryCode,
            lang = sessionManager.language,
            fcmToken = sessionManager.fcmToken,
        )
        // uniqueTag gives each attempt its own tag, and the same tag is passed both to
        // createService and to request.
        val tag = uniqueTag()
        request(
            ApiClient.createService(AccountApi::class.java, tag, 60).login(params),
            ResponseHandler(this, 1),
            { error ->
                ResultHandler(this, 1)(error)
                // After the shared failure handling, per-field messages from the error body are
                // put on the two fields; with no error body the fields keep what validation set.
                error.error?.let {
                    setFieldError(usernameValidation, it.mobile)
                    setFieldError(passwordValidation, it.password)
                }
            },
            true,
            tag,
        )
    }
}
