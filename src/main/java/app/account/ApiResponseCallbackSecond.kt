/*
 * Uses the same case-number dispatch as the first callback class but with its own table, so the
 * same number here runs a different handler. The receiver and payload are cast per case, and a
 * mismatch throws ClassCastException on invocation. Error cases call handleError and, only when it
 * returns true, map selected field errors into relays or one combined message. Result cases push
 * response data into relays, with defaults for missing fields. Cases 11 and 12 write the fresh
 * balance into the session and publish formatted text. Any number above 12 falls to the fragment
 * retry branch.
 */
package app.account

import android.content.Intent
import app.auth2.RegisterViewModel
import app.auth2.VerifyMobileViewModel
import app.base.BaseFragment
import app.bet.CyraDexViewModel2
import app.bet.BetThreeViewModel
import app.bet.BetTwoViewModel
import app.base.BaseViewModel
import app.core.ActionType
import app.handler2.TipsViewModel
import app.payment.DepositViewModel
import app.payment.WalletViewModel
import app.payment.WithdrawViewModel
import app.util.NumberFormatter
import app.util.ValidationUtils
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.bet.ui.activity.HowToEarnActivity
import com.evneren.my4d.module.wallet.model.PaymentGatewayModel
import com.evneren.my4d.server.response.ErrorInfo
import com.evneren.my4d.server.response.JsonAddPaymentGatewayDeposit
import com.evneren.my4d.server.response.JsonBet2LotteryPool
import com.evneren.my4d.server.response.JsonGetPackageInfo
import com.evneren.my4d.server.response.JsonRegisterSendOtp
import com.evneren.my4d.server.response.JsonWalletBalance
import com.evneren.my4d.server.response.LotteryPool
import home.HomeViewModel

/**
 * Second shared callback that dispatches API results and click events to the receiver chosen by [caseId].
 */
class ApiResponseCallbackSecond(@JvmField val receiver: Any, @JvmField val caseId: Int) : Function1<Any?, Any?> {

    /**
     * Every branch returns Unit. Case 4 and the fallback ignore obj, so they serve as click
     * handlers.
     */
    override fun invoke(obj: Any?): Any? {
        when (this.caseId) {
            0 -> {
                val changePasswordViewModel = this.receiver as ChangePasswordViewModel
                val errorInfo = obj as ErrorInfo
                // Only currentPassword and confirmPassword are mapped, each taking the first
                // message of its list. Any other field errors are left to handleError.
                if (changePasswordViewModel.handleError(errorInfo, true)) {
                    val currentPassword = errorInfo.error?.currentPassword
                    if (currentPassword != null && !currentPassword.isEmpty()) {
                        val message = errorInfo.error?.currentPassword?.firstOrNull()
                        changePasswordViewModel.currentPasswordValidation.accept(ValidationUtils.validate(false, message, null, 4))
                    }
                    val confirmPassword = errorInfo.error?.confirmPassword
                    if (confirmPassword != null && !confirmPassword.isEmpty()) {
                        val message = errorInfo.error?.confirmPassword?.firstOrNull()
                        changePasswordViewModel.confirmPasswordValidation.accept(ValidationUtils.validate(false, message, null, 4))
                    }
                }
                return Unit
            }
            1 -> {
                val profileViewModel = this.receiver as ProfileViewModel
                val it = obj as JsonGetPackageInfo
                val list = it.data?.rankList
                // hasRankList decides whether the package info is published; even then a null data
                // object emits nothing.
                if (profileViewModel.hasRankList(list)) {
                    val data = it.data
                    if (data != null) {
                        profileViewModel.packageInfoEvent.accept(data)
                    }
                }
                return Unit
            }
            2 -> {
                val registerViewModel = this.receiver as RegisterViewModel
                val it2 = obj as JsonRegisterSendOtp
                val verifyPrefix = it2.data?.verifyPrefix
                if (verifyPrefix != null) {
                    // The prefix goes to otpPrefix only when present. The OTP timer restarts
                    // regardless, provided the relay already holds one.
                    registerViewModel.otpPrefix.accept(verifyPrefix)
                }
                val timer = registerViewModel.otpTimer.value
                timer?.start()
                return Unit
            }
            3 -> {
                val verifyMobileViewModel = this.receiver as VerifyMobileViewModel
                val it3 = obj as ErrorInfo
                // Only the mobile field error is mapped for this screen.
                if (verifyMobileViewModel.handleError(it3, true)) {
                    val error = it3.error
                    if (error != null) {
                        BaseViewModel.setValidationError(verifyMobileViewModel.mobileValidation, error.mobile)
                    }
                }
                return Unit
            }
            4 -> {
                val activity = this.receiver as HowToEarnActivity
                activity.finish()
                return Unit
            }
            5 -> {
                val cyraDexViewModel2 = this.receiver as CyraDexViewModel2
                val it5 = obj as ErrorInfo
                // handleError is called with false here, unlike the other cases. The first
                // productId, provider and general messages are joined with newlines, e.g.
                // productId "A", no provider, general "B" gives "A\nB". If all are absent an empty
                // string is emitted.
                if (cyraDexViewModel2.handleError(it5, false)) {
                    val error = it5.error
                    if (error != null) {
                        val sb = StringBuilder()
                        val productId = error.productId?.firstOrNull()
                        if (productId != null) {
                            sb.append(productId + "\n")
                        }
                        val provider = error.provider?.firstOrNull()
                        if (provider != null) {
                            sb.append(provider + "\n")
                        }
                        val general = error.general?.firstOrNull()
                        if (general != null) {
                            sb.append(general)
                        }
                        cyraDexViewModel2.errorMessage.accept(sb.toString())
                    }
                }
                return Unit
            }
            6 -> {
                (this.receiver as BetThreeViewModel).handleError(obj as ErrorInfo, true)
                return Unit
            }
            7 -> {
                val betTwoViewModel = this.receiver as BetTwoViewModel
                val it6 = obj as JsonBet2LotteryPool
                // Missing data yields false and an empty list, so both relays always receive a
                // value.
                betTwoViewModel.has3pmPoolEvent.accept(it6.data?.has3pmPool ?: false)
                val lotteryPoolList = it6.data?.lotteryPoolList ?: ArrayList<LotteryPool>()
                betTwoViewModel.lotteryPoolListEvent.accept(lotteryPoolList)
                return Unit
            }
            8 -> {
                (this.receiver as HomeViewModel).handleError(obj as ErrorInfo, true)
                return Unit
            }
            9 -> {
                (this.receiver as TipsViewModel).handleError(obj as ErrorInfo, true)
                return Unit
            }
            10 -> {
                val depositViewModel = this.receiver as DepositViewModel
                val it7 = obj as JsonAddPaymentGatewayDeposit
                // The gateway name comes from the current selection, not the response, and is null
                // when nothing is selected; it is paired with the redirect link from the response.
                val gateway = depositViewModel.selectedGateway.value
                val name = gateway?.name
                val redirectLink = it7.data?.paymentGatewayRedirectLink
                depositViewModel.paymentGatewayEvent.accept(PaymentGatewayModel(name, redirectLink))
                return Unit
            }
            11 -> {
                val walletViewModel = this.receiver as WalletViewModel
                val it8 = obj as JsonWalletBalance
                val sessionManager = walletViewModel.sessionManager
                val balance = walletViewModel.balance
                val hideBalanceToggle = walletViewModel.hideBalanceToggle
                // Same write-back as elsewhere: the updated userInfo is reassigned so the session
                // keeps the new balance.
                val cover = sessionManager.userInfo
                if (cover != null) {
                    cover.balance = it8.data?.balance
                }
                sessionManager.userInfo = cover
                // A null toggle counts as not hidden. When hidden, the text is the currency
                // followed by " *****", e.g. currency "X" shows "X *****".
                walletViewModel.hideBalance.accept(hideBalanceToggle.value == true)
                if (hideBalanceToggle.value == true) {
                    balance.accept(sessionManager.currency + " *****")
                } else {
                    var formatted: String? = null
                    val userBalance = sessionManager.userInfo?.balance
                    if (userBalance != null) {
                        formatted = NumberFormatter.formatAmount(sessionManager.currency, 14, userBalance)
                    }
                    balance.accept(formatted.toString())
                }
                return Unit
            }
            12 -> {
                val withdrawViewModel = this.receiver as WithdrawViewModel
                val it9 = obj as JsonWalletBalance
                // Masking is turned off before the new balance text is pushed.
                withdrawViewModel.isBalanceMasked.accept(false)
                val sessionManager = withdrawViewModel.sessionManager
                val cover = sessionManager.userInfo
                if (cover != null) {
                    cover.balance = it9.data?.balance
                }
                sessionManager.userInfo = cover
                val userBalance = sessionManager.userInfo?.balance
                // The balance is formatted once for the screen, then formatted again from the
                // session for the WALLET_BALANCE event. Here the nullable result is passed to
                // putExtra directly, without toString.
                val balanceText = if (userBalance != null) NumberFormatter.formatAmount(sessionManager.currency, 14, userBalance) else null
                withdrawViewModel.balanceText.accept(balanceText.toString())
                val intent = Intent()
                var formatted: String? = null
                val currentBalance = sessionManager.userInfo?.balance
                if (currentBalance != null) {
                    formatted = NumberFormatter.formatAmount(sessionManager.currency, 14, currentBalance)
                }
                intent.putExtra("STRING", formatted)
                withdrawViewModel.eventSubscribeManager.post(ActionEvent(ActionType.WALLET_BALANCE, intent))
                return Unit
            }
            else -> {
                // Catch-all for every number above 12 (and any negative one). When retry is
                // enabled it calls BaseFragment.retry; otherwise it emits retryEvent.
                val fragment = this.receiver as BaseFragment
                if (fragment.isRetryEnabled) {
                    BaseFragment.retry(fragment, 1)
                } else {
                    fragment.retryEvent.accept(Unit)
                }
                return Unit
            }
        }
    }
}
