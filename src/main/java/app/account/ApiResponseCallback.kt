/*
 * Routes one callback value to a screen's view model or activity, picked by an integer case number
 * fixed at construction. Each case casts the receiver, and for result cases also the argument, to
 * one concrete type, so a case number paired with the wrong receiver or payload throws
 * ClassCastException when invoked. Error cases hand ErrorInfo to the receiver's handleError and,
 * only when it returns true, push field messages into validation relays. Success cases update
 * session state or relays. Every branch returns Unit except case 15. Any number outside 0..16
 * falls to the bottom-sheet branch.
 */
package app.account

import android.content.Intent
import app.auth2.RegisterViewModel
import app.auth2.VerifyMobileViewModel
import app.base.BaseActivity
import app.base.BaseBottomSheetFragment
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionType
import app.handler2.BlogViewModel2
import app.handler2.PackageRankViewModel
import app.handler2.SettingViewModel
import app.handler2.TipsViewModel
import app.payment.AddBankViewModel
import app.payment.BetDetailViewModel
import app.payment.DepositViewModel
import app.payment.WithdrawViewModel
import app.util.NumberFormatter
import app.util.ValidationUtils
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.my4d.module.bet.ui.activity.HowToBetThreeActivity
import com.evneren.my4d.server.response.ErrorInfo
import com.evneren.my4d.server.response.JsonGiveTips
import com.evneren.my4d.server.response.JsonRegisterSendOtp
import com.evneren.my4d.server.response.JsonWalletBalance
import com.evneren.my4d.server.response.RootResponse
import home.HomeViewModel

/**
 * Shared callback that dispatches API results and click events to the receiver chosen by [caseId].
 */
class ApiResponseCallback(@JvmField val receiver: Any, @JvmField val caseId: Int) : Function1<Any?, Any?> {

    /**
     * obj holds the API payload for result cases; cases 4, 5, 9, 15, 16 and the fallback branch
     * ignore it, so they can be used as plain click or retry handlers.
     */
    override fun invoke(obj: Any?): Any? {
        when (this.caseId) {
            0 -> {
                val changePasswordViewModel = this.receiver as ChangePasswordViewModel
                val response = obj as RootResponse
                // A null server message becomes an empty string. The message is pushed before
                // submitEvent, so an observer reacting to the submit can already read it.
                changePasswordViewModel.successMessage.accept(response.message ?: "")
                changePasswordViewModel.submitEvent.accept(Unit)
                return Unit
            }
            1 -> {
                val profileViewModel = this.receiver as ProfileViewModel
                val errorInfo = obj as ErrorInfo
                profileViewModel.handleError(errorInfo, true)
                return Unit
            }
            2 -> {
                val registerViewModel = this.receiver as RegisterViewModel
                val errorInfo = obj as ErrorInfo
                // Field errors are applied only when handleError returns true. Each field's error
                // list goes to its own relay; note that refCode errors are routed into
                // countryValidation.
                if (registerViewModel.handleError(errorInfo, true)) {
                    val error = errorInfo.error
                    if (error != null) {
                        BaseViewModel.setValidationError(registerViewModel.nameValidation, error.name)
                        BaseViewModel.setValidationError(registerViewModel.phoneValidation, error.mobile)
                        BaseViewModel.setValidationError(registerViewModel.passwordValidation, error.password)
                        BaseViewModel.setValidationError(registerViewModel.confirmPasswordValidation, error.confirmPassword)
                        BaseViewModel.setValidationError(registerViewModel.countryValidation, error.refCode)
                        BaseViewModel.setValidationError(registerViewModel.otpValidation, error.otp)
                    }
                }
                return Unit
            }
            3 -> {
                val it = obj as JsonRegisterSendOtp
                val verifyMobileViewModel = this.receiver as VerifyMobileViewModel
                // The country code is overwritten only when the response carries a prefix. The
                // resend timer restarts whatever the data holds, and nothing starts if the relay
                // has no timer yet.
                val verifyPrefix = it.data?.verifyPrefix
                if (verifyPrefix != null) {
                    verifyMobileViewModel.countryCodeState.accept(verifyPrefix)
                }
                val timer = verifyMobileViewModel.resendTimer.value
                timer?.start()
                return Unit
            }
            4 -> {
                val activity = this.receiver as BetTwoActivity
                val behaviorRelay = activity.expandedState
                // The !! throws if expandedState was never given a value, so the activity must
                // seed it before this click case fires. A true value becomes false and the
                // reverse.
                val expanded = behaviorRelay.value!!
                behaviorRelay.accept(!expanded)
                return Unit
            }
            5 -> {
                val activity = this.receiver as HowToBetThreeActivity
                activity.finish()
                return Unit
            }
            6 -> {
                val homeViewModel = this.receiver as HomeViewModel
                val balance = obj as JsonWalletBalance
                val sessionManager = homeViewModel.sessionManager
                // Currency falls back to an empty string when data or currency is missing.
                sessionManager.currency = balance.data?.currency ?: ""
                // The balance is written onto the existing userInfo object, then the object is
                // assigned back so the sessionManager setter runs. If userInfo is null it stays
                // null and no balance text is emitted.
                val cover = sessionManager.userInfo
                if (cover != null) {
                    cover.balance = balance.data?.balance
                }
                sessionManager.userInfo = cover
                val userBalance = sessionManager.userInfo?.balance
                if (userBalance != null) {
                    // This case passes null as the currency argument, unlike the tips and wallet
                    // cases. A null result leaves the previous balanceText in place.
                    val formatted = NumberFormatter.formatAmount(null, 15, userBalance)
                    if (formatted != null) {
                        homeViewModel.balanceText.accept(formatted)
                    }
                }
                return Unit
            }
            7 -> {
                (this.receiver as BlogViewModel2).handleError(obj as ErrorInfo, true)
                return Unit
            }
            8 -> {
                (this.receiver as PackageRankViewModel).handleError(obj as ErrorInfo, true)
                return Unit
            }
            9 -> {
                (this.receiver as SettingViewModel).loadState.accept(LoadState.SUCCESS)
                return Unit
            }
            10 -> {
                val tipsViewModel = this.receiver as TipsViewModel
                val tips = obj as JsonGiveTips
                val sessionManager = tipsViewModel.sessionManager
                // Same write-back pattern as case 6: update the cached userInfo balance, then
                // reassign it so the session stores it.
                val cover = sessionManager.userInfo
                if (cover != null) {
                    cover.balance = tips.data?.balance
                }
                sessionManager.userInfo = cover
                val intent = Intent()
                var formatted: String? = null
                val userBalance = sessionManager.userInfo?.balance
                if (userBalance != null) {
                    formatted = NumberFormatter.formatAmount(sessionManager.currency, 14, userBalance)
                }
                // The formatted balance travels under the "STRING" extra of a WALLET_BALANCE
                // event, so other subscribers can refresh their balance display. successEvent
                // fires only after the post.
                intent.putExtra("STRING", formatted.toString())
                tipsViewModel.eventSubscribeManager.post(ActionEvent(ActionType.WALLET_BALANCE, intent))
                tipsViewModel.successEvent.accept(Unit)
                return Unit
            }
            11 -> {
                val addBankViewModel = this.receiver as AddBankViewModel
                val errorInfo = obj as ErrorInfo
                // The three bank fields map to bank, holder name and account number relays; other
                // error fields are ignored here.
                if (addBankViewModel.handleError(errorInfo, true)) {
                    val error = errorInfo.error
                    if (error != null) {
                        BaseViewModel.setValidationError(addBankViewModel.bankValidation, error.bankId)
                        BaseViewModel.setValidationError(addBankViewModel.nameValidation, error.bankHolderName)
                        BaseViewModel.setValidationError(addBankViewModel.numberValidation, error.bankAccountNo)
                    }
                }
                return Unit
            }
            12 -> {
                val depositViewModel = this.receiver as DepositViewModel
                val errorInfo = obj as ErrorInfo
                // Each of general, amount and receipt is checked separately, and only the first
                // message of a non-empty list is used. General goes out as raw text; amount and
                // receipt are wrapped by ValidationUtils.validate with false as the first
                // argument.
                if (depositViewModel.handleError(errorInfo, true)) {
                    val general = errorInfo.error?.general
                    if (general != null && !general.isEmpty()) {
                        val message = errorInfo.error?.general?.firstOrNull()
                        depositViewModel.generalMessage.accept(message ?: "")
                    }
                    val amount = errorInfo.error?.amount
                    if (amount != null && !amount.isEmpty()) {
                        val message = errorInfo.error?.amount?.firstOrNull()
                        depositViewModel.amountValidation.accept(ValidationUtils.validate(false, message, null, 4))
                    }
                    val receipt = errorInfo.error?.receipt
                    if (receipt != null && !receipt.isEmpty()) {
                        val message = errorInfo.error?.receipt?.firstOrNull()
                        depositViewModel.accountValidation.accept(ValidationUtils.validate(false, message, null, 4))
                    }
                }
                return Unit
            }
            13 -> {
                (this.receiver as BetDetailViewModel).handleError(obj as ErrorInfo, true)
                return Unit
            }
            14 -> {
                (this.receiver as WithdrawViewModel).handleError(obj as ErrorInfo, true)
                return Unit
            }
            15 -> {
                // The receiver is a Function0 whose result is returned unchanged, making this the
                // only case that returns something other than Unit.
                return (this.receiver as Function0<*>).invoke()
            }
            16 -> {
                val activity = this.receiver as BaseActivity
                // When retry is enabled the activity re-fetches remote config; otherwise
                // retryEvent is emitted for observers to handle.
                if (activity.isRetryEnabled) {
                    BaseActivity.fetchRemoteConfig(activity, 1)
                } else {
                    activity.retryEvent.accept(Unit)
                }
                return Unit
            }
            else -> {
                // Catch-all for every number above 16 (and any negative one), so a wrong case
                // number ends up here and fails on the cast if the receiver is not a
                // BaseBottomSheetFragment.
                val fragment = this.receiver as BaseBottomSheetFragment
                if (fragment.isRetryEnabled) {
                    BaseBottomSheetFragment.retry(fragment, 2)
                } else {
                    fragment.closeEvent.accept(Unit)
                }
                return Unit
            }
        }
    }
}
