package app.auth2

import android.app.Application
import android.os.CountDownTimer
import app.account.ApiResponseCallback
import app.account.ApiResponseCallbackSecond
import app.account.ResponseHandler3
import app.account.ResponseHandler
import app.api.AccountApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.core.ApiService
import app.core.AppsFlyerManager
import app.core.BranchManager
import app.core.SessionManager
import app.network.ApiClient
import app.repository.AccountRepository
import app.util.NumberFormatter
import app.util.ValidationUtils
import app.util.createEventLiveData
import app.util.createRelay
import app.util.createRelayWithValue
import com.evneren.my4d.base.BaseWebViewModel
import com.evneren.my4d.base.SpinnerModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.evneren.my4d.common.model.AppsFlyerData
import com.evneren.my4d.module.authenticate.model.SocialRegisterModel
import com.evneren.my4d.server.body.RegisterParams
import com.evneren.my4d.server.response.ErrorInfo
import com.evneren.my4d.server.body.RegisterVerifyOtpParams
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.util.ValidateModel

/**
 * Holds the registration form as relays. register() asks the server to start sign-up and shows the
 * OTP step, then verifyOtp() marks the session logged in.
 */
class RegisterViewModel(
    application: Application,
    val authenticateRepository: AccountRepository,
    val sessionManager: SessionManager,
    val signatureManager: ApiService,
    val appsFlyerManager: AppsFlyerManager,
    val eventSubscribeManager: ActionEventBus,
    val branchManager: BranchManager,
) : BaseViewModel(application) {
    override val screenName: String = "register"

    // Input relays
    /** The mobile field fills mobileNumber (RegisterInitObserver 4); the OTP field fills otpInput (RegisterCountryObserver 2). */
    val phoneNumber get() = mobileNumber
    val selectedCountry = createRelay<Country>()
    val mobileNumber = createRelay<String>()
    val otpPrefix = createRelay<String>()
    val fullName = createRelay<String>()
    val otpInput = createRelay<String>()
    val password = createRelay<String>()
    val confirmPassword = createRelay<String>()
    val otpTimer = createRelay<CountDownTimer>()
    val otpCode = createRelay<String>()
    /**
     * These three start at false; the relays above start without a value, so reading them early
     * gives null.
     */
    val termsAccepted = createRelayWithValue<Boolean>(false)
    val marketingOptIn = createRelayWithValue<Boolean>(false)
    val otpVisible = createRelayWithValue<Boolean>(false)

    // Validation relays
    val phoneValidation = createRelay<ValidateModel>()
    val otpValidation = createRelay<ValidateModel>()
    val nameValidation = createRelay<ValidateModel>()
    val passwordValidation = createRelay<ValidateModel>()
    val confirmPasswordValidation = createRelay<ValidateModel>()
    val countryValidation = createRelay<ValidateModel>()

    // Events
    val toastEvent = createEventLiveData<String>()
    val dismissEvent = createEventLiveData<Unit>()
    val socialRegisterEvent = createEventLiveData<SocialRegisterModel>()
    val webViewEvent = createEventLiveData<BaseWebViewModel>()
    val successEvent = createEventLiveData<Unit>()
    val errorEvent = createEventLiveData<String>()

    /** The country-code list for SpinnerPickerActivity (RegisterCountryObserver 0). */
    val emitSpinnerState = createRelay<SpinnerModel>()
    /** "Send OTP" was tapped (RegisterContactObserver 1). */
    val otpRequestEvent = createEventLiveData<Unit>()
    /** The WhatsApp-bot link shows when the CMS sets whatsapp_bot. */
    val socialAppearVisibility = createRelay<Boolean>()
    /** The Telegram link shows when the CMS sets telegram_login. */
    val telegramVisibility = createRelay<Boolean>()
    /** The OTP field shows when the chosen country needs an OTP. */
    val termAndConditionVisibility get() = otpVisible
    /** The seconds left before the OTP can be sent again; empty when it can (BetCountDownTimer). */
    val otpCountDown = createRelay<String>()
    /** The deep-link flags the register screen resets. */
    val eventManager: BranchManager get() = branchManager
    /** Whether the chosen country needs the OTP (the OTP check passes when it does not). */
    val isFieldRequired get() = otpVisible
    /** The OTP timer as a subject: registration cancels the timer and completes it (ResponseHandler3 3). */
    val countDownTimer: BehaviorSubject<CountDownTimer> = BehaviorSubject.create()

    init {
        subscribe(otpTimer) { countDownTimer.onNext(it) }
    }

    /**
     * Submit registration
     */
    fun register() {
        loadState.accept(LoadState.DISPLAY_LOADING)
        val requestParams = RegisterParams().apply {
            name = this@RegisterViewModel.fullName.value
            mobile = phoneNumber.value
            password = this@RegisterViewModel.password.value
            confirmPassword = this@RegisterViewModel.confirmPassword.value
            // Signs the OTP code followed by the phone, with no separator. A relay with no value
            // adds the text "null" to the signed string.
            signature = signatureManager.sign("${otpInput.value}${phoneNumber.value}")
            countryCode = selectedCountry.value?.mobileCode
            fcmToken = sessionManager.fcmToken
            // The OTP's prefix (otpPrefix, ApiResponseCallbackSecond 2) and the code typed
            // (otpInput), as verify mobile sends it. A relay with no value appears as "null".
            otp = "${otpPrefix.value}-${otpInput.value}"
        }
        val afSession = appsFlyerManager.sessionManager
        appsFlyerManager.logEvent(
            AppsFlyerData(
                "register",
                hashMapOf(
                    "my4d_currency" to afSession.currency,
                    "my4d_country" to afSession.selectedCountryId,
                    "my4d_full_name" to "${requestParams.name}",
                    "my4d_phone_number" to "${requestParams.mobile}",
                    "my4d_email" to "${requestParams.email}",
                    "my4d_birthday" to "${requestParams.dob}",
                    "my4d_country_code" to "${requestParams.countryCode}",
                )
            )
        )
        // The same tag goes to both createService and request, which ties this call to its
        // request.
        val tag = uniqueTag()
        request(
            ApiClient.createService(AccountApi::class.java, tag, 60).register(requestParams),
            // The user is stored and the screen goes on (ResponseHandler3 3); server field errors
            // are shown on their fields (ApiResponseCallback 2).
            ResponseHandler3(this, 3),
            ApiResponseCallback(this, 2),
            false,
            tag
        )
    }

    /**
     * Verify OTP
     */
    fun verifyOtp() {
        loadState.accept(LoadState.DISPLAY_LOADING)
        val requestParams = RegisterVerifyOtpParams()
            .apply {
                mobile = phoneNumber.value
                cur = NumberFormatter.format(sessionManager.currency, sessionManager.currency)
            }
        // The answer's OTP prefix is kept and the countdown starts (ApiResponseCallbackSecond 2); a
        // failure is shown on the mobile field (ResponseHandler 2).
        val responseCallback = ApiResponseCallbackSecond(this, 2)

        val errorCallBack = ResponseHandler(this, 2)
        val tag = uniqueTag()
        request(
            ApiClient.createService(AccountApi::class.java, tag, 60).verifyOtp(requestParams),
            responseCallback,
            errorCallBack,
            true,
            tag
        )
    }

    /**
     * Helper: Real-time validation
     */
    fun isFormValid(): Boolean {
        observe(
            phoneNumber.take(1).map { it.isNotEmpty() },
            { phoneValidation.accept(ValidateModel(isValid = it)) }
        )
        // Only phoneValidation is checked, so the other validation relays never affect the result.
        return ValidationUtils.isAllValid(
            listOf(phoneValidation)
        )
    }

    override fun onCleared() {
        super.onCleared()
        // No-op when no timer was ever accepted. Otherwise it stops the countdown once this view
        // model is gone.
        otpTimer.value?.cancel()
    }
}
