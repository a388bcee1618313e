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

class VerifyMobileViewModel(
    application: Application,
    val authenticateRepository: AccountRepository,
    val sessionManager: SessionManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {
    override val screenName = "verify_mobile"

    val mobileNumber: BehaviorRelay<String> = RelayFactory.behavior()
    val selectedCountry: BehaviorRelay<Country> = RelayFactory.behavior()

    val otpInput: BehaviorRelay<String> = RelayFactory.behavior()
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
