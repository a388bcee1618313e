package app.auth2

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import android.app.Application
import android.os.CountDownTimer
import app.account.ApiResponseCallback
import app.account.ApiResponseCallbackSecond
import app.api.AccountApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.core.SessionManager
import app.network.ApiClient
import app.repository.AccountRepository
import app.util.NumberFormatter
import app.util.RelayFactory
import app.util.ValidationUtils
import com.evneren.my4d.server.body.RegisterVerifyOtpParams
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.util.ValidateModel
import app.dispatch.ActionDispatcher
import app.dispatch.ResultHandler2
import app.dispatch.UiEventConsumer
import app.view.ViewFinder
import app.livedata.Relay
import app.util.ButtonTextHelper
import com.evneren.my4d.R
import com.evneren.my4d.base.SpinnerModel
import io.reactivex.rxjava3.core.Observable

class VerifyMobileViewModel(
    application: Application,
    val authenticateRepository: AccountRepository,
    val sessionManager: SessionManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {
    override val screenName = "verify_mobile"

    val mobileNumber: BehaviorRelay<String> = RelayFactory.behavior()
    val selectedCountry: BehaviorRelay<Country> = RelayFactory.behavior()

    val otpInput: Relay<String> = ButtonTextHelper.createRelay()
    val countryCodeState: BehaviorRelay<String> = RelayFactory.behavior()
    val resendTimer: BehaviorRelay<CountDownTimer> = RelayFactory.behavior()

    /**
     * Shows loading, then sends the current mobile number together with the selected country code
     * after it passes through NumberFormatter.
     */
    fun requestOtp() {
        loadState.accept(LoadState.DISPLAY_LOADING)
        val body = RegisterVerifyOtpParams(null, null).apply {
            mobile = mobileNumber.value
            cur = (
                NumberFormatter.format(
                    sessionManager.selectedCountryCode,
                    sessionManager.selectedCountryCode,
                )
            )
        }
        val traceTag = BaseViewModel.generateUniqueTag()
        callApi(
            ApiClient.createService(AccountApi::class.java, traceTag, 60L).registerVerifyOtp(
                body,
            ),
            ApiResponseCallback(this, 3),
            ApiResponseCallbackSecond(this, 3),
            true,
            traceTag,
        )
    }

    /**
     * Feeds the mobile number, mapped through MobileValidator, to ContactOtpHandler ord 0, which
     * writes mobileValidation. The return value reports whether mobileValidation counts as valid.
     */
    fun hasWhatsappContact(): Boolean {
        subscribeValue(
            mobileNumber.map(NonEmptyStringFilter),
            ContactOtpHandler(this),
        )
        return ValidationUtils.allValid(listOf(mobileValidation))
    }

    val errorState: BehaviorRelay<String> = RelayFactory.behavior()

    val mobileValidation: BehaviorRelay<ValidateModel> = RelayFactory.behavior()

    val otpValidation: BehaviorRelay<ValidateModel> = RelayFactory.behavior()

    val resendEvent: PublishRelay<Unit> = RelayFactory.publish()

    val errorMessageEvent: PublishRelay<String> = RelayFactory.publish()

    /** The country-code list for SpinnerPickerActivity (CountryListHandler 1). */
    val spinnerModel: BehaviorRelay<SpinnerModel> = RelayFactory.behavior()

    /** The seconds left before an OTP can be requested again; empty when it can (ResendCountDownTimer). */
    val otpCountDown: BehaviorRelay<String> = RelayFactory.behavior()

    interface Input {
        fun onLifecycle(): Observable<Unit>
        fun onInit(): Observable<Unit>
        fun onMobileTextChange(): Observable<CharSequence>
        fun onMobilePrefixClick(): Observable<Unit>
        fun onRequestOtpClick(): Observable<Unit>
        fun onOtpTextChange(): Observable<CharSequence>
        fun onBackConfirm(): Observable<Unit>
        fun onConfirmClick(): Observable<Unit>
    }

    /**
     * The screen's start shows the session's country and makes the resend timer (CountryListHandler
     * 0); the prefix opens the country list (CountryListHandler 1), whose answer comes back on the
     * action bus (ResultHandler2 16); the request button asks for an OTP (ContactOtpHandler); the
     * OTP text goes to otpInput (UiEventConsumer 18); confirm checks both fields and sends them
     * (ActionDispatcher 18); leaving logs out (ValidateResultHandler 1).
     */
    fun bindInputs(input: Input) {
        subscribe(input.onInit(), CountryListHandler(this, 0))
        subscribe(input.onMobileTextChange()) { mobileNumber.accept(it.toString()) }
        subscribe(input.onMobilePrefixClick(), CountryListHandler(this, 1))
        subscribe(input.onRequestOtpClick(), ContactOtpHandler(this, ViewFinder))
        subscribe(input.onOtpTextChange(), UiEventConsumer(this, 18))
        subscribe(input.onBackConfirm(), ValidateResultHandler(this, 1))
        subscribe(input.onConfirmClick(), ActionDispatcher(this, 18))
        subscribe(eventSubscribeManager.actionEventRelay, ResultHandler2(this, 16))
    }

    // Output
    val countryList: BehaviorRelay<SpinnerModel> get() = spinnerModel
    val countrySelectedCode: BehaviorRelay<Country> get() = selectedCountry
    /** The request button's label: the countdown while it runs, else "resend OTP". */
    val contactOtpResult: Observable<String>
        get() = otpCountDown.startWithItem("").map {
            it.ifEmpty { getApplication<Application>().getString(R.string.resend_otp_code) }
        }
    val validateResult: BehaviorRelay<ValidateModel> get() = otpValidation
    val selectedIndex: BehaviorRelay<ValidateModel> get() = mobileValidation
    val error: BehaviorRelay<String> get() = errorState
    /** The CMS whatsapp_otp link, given instead of an OTP request. */
    val openContactUs: PublishRelay<String> get() = errorMessageEvent
    /** Verified, or logged out on leaving: the app starts again at the splash. */
    val openLogin: PublishRelay<Unit> get() = resendEvent

    /**
     * Cancels the last emitted resend timer so its callbacks stop once the view model is cleared.
     * If no timer was ever emitted, nothing is cancelled.
     */
    override fun onCleared() {
        super.onCleared()
        val timer = resendTimer.value
        timer?.cancel()
    }
}
