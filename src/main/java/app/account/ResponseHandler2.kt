/*
 * Handles several screens' responses, errors and clicks through one function object, where kind
 * picks the branch and fixes what target and value must be. Kinds 0 and 2 advance paging state and
 * append a validated page of items, and many kinds only pass an ErrorInfo to the target's
 * handleError with true. Kind 6 stores a registered user's session data, logs an event and picks
 * the next screen event by user status. Kind 7 publishes the version response, kind 12 sets a load
 * state from hot numbers, and kinds 9, 10 and the fallback close sheets or dialogs.
 */
package app.account

import android.content.Intent
import app.base.BaseViewModel
import app.base.CommonDialogFragment
import app.base.LoadState
import app.bet.BetThreeViewModel
import app.dialog.DemoBottomSheet
import app.dialog.WebViewBottomSheet
import app.handler2.BlogViewModel
import app.handler2.PackageRankViewModel
import app.handler2.SettingViewModel
import app.auth2.SocialRegisterViewModel
import app.auth2.SplashViewModel
import home.HomeViewModel
import home.HotRandomViewModel
import app.payment.BetDetailViewModel
import app.payment.DepositViewModel
import com.evneren.my4d.base.BaseWebViewActivity
import com.evneren.my4d.common.model.AppsFlyerData
import com.evneren.my4d.server.response.ErrorInfo
import com.evneren.my4d.server.response.JsonBonusCommission
import com.evneren.my4d.server.response.JsonGetHotRandomNumber
import com.evneren.my4d.server.response.JsonGetVersion
import com.evneren.my4d.server.response.JsonMyReferralUser
import com.evneren.my4d.server.response.JsonRegister

// Dispatches a response, error or click to the handler selected by kind
class ResponseHandler2(
    val target: Any,
    val kind: Int
) : (Any?) -> Any {

    /**
     * The casts throw ClassCastException when target or value does not match the kind, so each
     * caller must pair them as the branch expects; every branch returns Unit.
     */
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val vm = target as BonusCommissionViewModel
                val result = value as JsonBonusCommission
                // Paging state and the list change only when isValidListResponse accepts the list;
                // otherwise the response is dropped.
                if (vm.isValidListResponse(result.data?.commissionRecords?.bonusCommissionList)) {
                    result.data?.commissionRecords?.lastPage?.let { vm.lastPage.emit(it.toInt()) }
                    vm.currentPage.getValue()?.let { vm.currentPage.emit(it + 1) }
                    // Both values are read back after the emits above, and a missing one counts as
                    // 0: lastPage 3 with currentPage now 2 gives true, while currentPage 4 gives
                    // false.
                    vm.hasNextPage.emit((vm.lastPage.getValue() ?: 0) >= (vm.currentPage.getValue() ?: 0))
                    result.data?.commissionRecords?.bonusCommissionList?.let { data ->
                        vm.appendList(data, vm.itemList, vm.pagedItems, vm.listState)
                    }
                }
                Unit
            }
            1 -> {
                target as ReferralViewModel
                // The Boolean from handleError is ignored here and in the other plain error
                // branches; only kind 4 acts on it.
                target.handleError(value as ErrorInfo, true)
                Unit
            }
            2 -> {
                val vm = target as ReferralUserViewModel
                val result = value as JsonMyReferralUser
                // Same paging steps as kind 0, but null users are removed with filterNotNull
                // before appending.
                if (vm.isValidListResponse(result.data?.referralUserList?.userList)) {
                    result.data?.referralUserList?.lastPage?.let { vm.lastPage.emit(it.toInt()) }
                    vm.currentPage.getValue()?.let { vm.currentPage.emit(it + 1) }
                    vm.hasNextPage.emit((vm.lastPage.getValue() ?: 0) >= (vm.currentPage.getValue() ?: 0))
                    result.data?.referralUserList?.userList?.let { data ->
                        vm.appendList(data.filterNotNull(), vm.itemList, vm.pagedItems, vm.listState)
                    }
                }
                Unit
            }
            3 -> {
                target as ProfileViewModel
                target.handleError(value as ErrorInfo, true)
                Unit
            }
            4 -> {
                val vm = target as RenameUsernameViewModel
                val error = value as ErrorInfo
                // Field errors for name and then userId are applied to validateModel only when
                // handleError returns true and the ErrorInfo carries an error object.
                if (vm.handleError(error, true)) {
                    error.error?.let { e ->
                        BaseViewModel.setValidationError(vm.validateModel, e.name)
                        BaseViewModel.setValidationError(vm.validateModel, e.userId)
                    }
                }
                Unit
            }
            6 -> {
                val vm = target as SocialRegisterViewModel
                val result = value as JsonRegister
                // Nothing is stored or emitted when the response has no data.
                result.data?.let { data ->
                    vm.sessionManager.setUserInfo(data)
                    vm.sessionManager.setCurrency(data.currency)
                    vm.sessionManager.setSelectedCountryId(data.userCountry)
                    // The event's currency and country are read back through the AppsFlyer
                    // manager's own sessionManager right after being set above, and the user id is
                    // sent as text.
                    vm.appsFlyerManager.logEvent(
                        AppsFlyerData(
                            "social_login_register",
                            hashMapOf<String, String?>().apply {
                                set("my4d_currency", vm.appsFlyerManager.sessionManager.getCurrency())
                                set("my4d_country", vm.appsFlyerManager.sessionManager.getSelectedCountryId())
                                set("my4d_user_id", data.userId.toString())
                            }
                        )
                    )
                    // A verifying user saves the IS_PENDING_VERIFICATION flag and receives
                    // userCoverEvent with the data; every other status emits successEvent.
                    when (data.userStatus) {
                        "verifying" -> {
                            vm.sessionManager.sharedPreference.save(true, "IS_PENDING_VERIFICATION")
                            vm.userCoverEvent.emit(data)
                        }
                        else -> {
                            vm.successEvent.emit(Unit)
                        }
                    }
                }
                Unit
            }
            7 -> {
                target as SplashViewModel
                target.versionState.emit(value as JsonGetVersion)
                Unit
            }
            8 -> {
                target as BetThreeViewModel
                target.handleError(value as ErrorInfo, true)
                Unit
            }
            9 -> {
                target as WebViewBottomSheet
                // The URL extra is the demoUrl of the current eventProduct, null when it has no
                // value; the activity is started before the sheet is dismissed, allowing state
                // loss.
                Intent(target.requireContext(), BaseWebViewActivity::class.java).apply {
                    putExtra("URL", target.eventProduct.getValue()?.demoUrl)
                    target.startActivity(this)
                    target.dismissAllowingStateLoss()
                }
                Unit
            }
            10 -> {
                target as DemoBottomSheet
                target.dismiss()
                Unit
            }
            11 -> {
                target as HomeViewModel
                target.handleError(value as ErrorInfo, true)
                Unit
            }
            12 -> {
                val vm = target as HotRandomViewModel
                val result = value as JsonGetHotRandomNumber
                // Only code 1000 counts as success; there, null or empty data gives EMPTY, and
                // otherwise SUCCESS followed by the numbers. Any other code gives FAIL and emits
                // the message when present.
                when (result.code) {
                    1000 -> {
                        if (result.data.isNullOrEmpty()) {
                            vm.loadState.emit(LoadState.EMPTY)
                        } else {
                            vm.loadState.emit(LoadState.SUCCESS)
                            vm.hotNumbers.emit(result.data)
                        }
                    }
                    else -> {
                        vm.loadState.emit(LoadState.FAIL)
                        result.message?.let {
                            vm.errorMessage.emit(it)
                        }
                    }
                }
                Unit
            }
            13 -> {
                target as BlogViewModel
                target.handleError(value as ErrorInfo, true)
                Unit
            }
            14 -> {
                target as PackageRankViewModel
                target.handleError(value as ErrorInfo, true)
                Unit
            }
            15 -> {
                target as SettingViewModel
                target.handleError(value as ErrorInfo, true)
                Unit
            }
            16 -> {
                target as DepositViewModel
                target.handleError(value as ErrorInfo, true)
                Unit
            }
            17 -> {
                target as BetDetailViewModel
                target.handleError(value as ErrorInfo, true)
                Unit
            }
            else -> {
                // Kind 5 and any kind without its own branch land here; the listener, when set, is
                // told of the dismissal before the dialog closes.
                target as CommonDialogFragment
                target.listener?.onDismiss()
                target.dismissAllowingStateLoss()
                Unit
            }
        }
    }
}
