/*
 * Sends one callback value to the handler chosen by the integer type fixed at construction,
 * casting the target and the argument to what that branch expects. Branches forward errors to
 * several view models, finish registration, format a bet amount, post loaded data, start Koin and
 * react to clicks depending on the network. A target or argument of the wrong type makes the cast
 * throw. Every branch ends by returning Unit.
 */
package app.account

import android.view.View
import app.auth2.RegisterViewModel
import app.auth2.SocialRegisterViewModel
import app.auth2.SplashViewModel
import app.base.AppModules
import app.base.BaseActivity
import app.base.BaseBottomSheetFragment
import app.base.BaseDialogFragment
import app.base.CommonDialogFragment
import app.base.LoadState
import app.bet.BetThreeViewModel
import app.core.ActionType
import app.handler2.BlogViewModel2
import app.handler2.PackageRankViewModel
import app.payment.AddBankViewModel
import app.payment.BetDetailViewModel
import app.payment.WithdrawViewModel
import app.util.createValidateModel
import app.util.formatAmount
import home.HotRandomViewModel
import com.evneren.my4d.base.BaseApplication
import com.evneren.my4d.common.model.AppsFlyerData
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.authenticate.model.AppPostbackModel
import com.evneren.my4d.server.response.ErrorInfo
import com.evneren.my4d.server.response.JsonAddBank
import com.evneren.my4d.server.response.JsonAllBlog
import com.evneren.my4d.server.response.JsonCheckOrder
import com.evneren.my4d.server.response.JsonGetPackageInfo
import com.evneren.my4d.server.response.JsonReBet
import com.evneren.my4d.server.response.JsonRegister
import com.evneren.my4d.server.response.RootResponse
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * target is nullable, but every branch casts it to a non-null type, so a null target throws.
 */
class ResponseHandler3(private val target: Any?, private val type: Int) : (Any) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p0: Any): Any? {
        when (type) {
            0 -> {
                target as BonusCommissionViewModel
                // BonusCommissionViewModel uses this branch (type 0) as the error handler of its
                // commission list request.
                target.handleError(p0 as ErrorInfo, true)
            }
            1 -> {
                target as ReferralUserViewModel
                target.handleError(p0 as ErrorInfo, true)
            }
            2 -> {
                target as ProfileViewModel
                p0 as RootResponse
                // Whatever the response holds, this branch only reloads the profile.
                target.fetchProfile()
            }
            3 -> {
                target as RegisterViewModel
                p0 as JsonRegister
                // Session data is stored only when data is non-null, but the postback, timer,
                // analytics and success steps below run either way.
                p0.data?.let { _data ->
                    target.sessionManager.setUserInfo(_data)
                    target.sessionManager.setCurrency(_data.currency)
                    target.sessionManager.setSelectedCountryId(_data.userCountry)
                }
                target.branchManager.postbackEvent.post(AppPostbackModel(null, null))
                val timer = target.countDownTimer.value
                // Cancels any timer the relay still holds, then completes the relay.
                timer?.cancel()
                target.countDownTimer.onComplete()
                target.appsFlyerManager.logEvent(
                    AppsFlyerData(
                        "registration_success",
                        hashMapOf<String, Any>().also { map ->
                            map["my4d_currency"] = target.appsFlyerManager.sessionManager.getCurrency()
                            map["my4d_country"] = target.appsFlyerManager.sessionManager.getSelectedCountryId()
                            // A null data or id becomes the text "null" through toString on the
                            // nullable value.
                            map["my4d_user_id"] = p0.data?.userId.toString()
                            map["my4d_username"] = p0.data?.username.toString()
                        },
                    ),
                )
                target.successEvent.post(Unit)
            }
            4 -> {
                target as SocialRegisterViewModel
                target.handleError(p0 as ErrorInfo, true)
            }
            5 -> {
                target as SplashViewModel
                target.handleError(p0 as ErrorInfo, true)
            }
            6 -> {
                target as BetThreeViewModel
                p0 as JsonCheckOrder
                // When data or doubleAmount is null, let yields null and toString posts the text
                // "null".
                target.userBetAmount.post(
                    p0.data?.doubleAmount?.let {
                        formatAmount(target.sessionManager.getCurrency(), 14, it)
                    }.toString(),
                )
            }
            7 -> {
                target as HotRandomViewModel
                p0 as ErrorInfo
                // The failure state is always posted, but errorEvent fires only when errorMessage
                // is non-null.
                target.loadState.post(LoadState.FAIL)
                p0.errorMessage?.let { target.errorEvent.post(it) }
            }
            8 -> {
                target as BlogViewModel2
                p0 as JsonAllBlog
                p0.data?.let {
                    val articles = it.articles
                    // Articles are posted only when the list is present and hasArticles accepts
                    // it; otherwise nothing changes.
                    if (articles != null && target.hasArticles(articles)) {
                        target.featuredArticles.post(articles)
                    }
                }
            }
            9 -> {
                target as PackageRankViewModel
                p0 as JsonGetPackageInfo
                // hasRanks may receive a null rankList, and packageInfo is posted only when it
                // passes and data is non-null.
                if (target.hasRanks(p0.data?.rankList)) {
                    p0.data?.let {
                        target.packageInfo.post(it)
                    }
                }
            }
            10 -> {
                target as AddBankViewModel
                p0 as JsonAddBank
                // The ADD_BANK action is sent before submitEvent fires.
                target.eventSubscribeManager.sendEvent(ActionEvent(ActionType.ADD_BANK))
                target.submitEvent.post(Unit)
            }
            11 -> {
                target as BetDetailViewModel
                p0 as JsonReBet

                p0.data?.let {
                    target.reBetEvent.post(it)
                }
            }
            12 -> {
                target as WithdrawViewModel
                // An amount message is posted only when handleError returns true and the error has
                // at least one amount entry, and only the first entry is used.
                if (target.handleError(p0 as ErrorInfo, true)) {
                    if (p0.error?.amount?.isNotEmpty() == true) {
                        target.validateModel.post(createValidateModel(false, p0.error?.amount?.firstOrNull()))
                    }
                }
            }
            13 -> {
                // The target is used as a list of strings, and each call appends its argument,
                // duplicates included.
                target as ArrayList<String>
                target.add(p0 as String)
            }
            15 -> {
                target as BaseActivity
                p0 as View
                // When offline, this branch posts disconnectEvent and does not fetch the remote
                // config.
                if (target.isNetworkConnected) {
                    BaseActivity.fetchRemoteConfig(target, 2)
                } else {
                    target.disconnectEvent.post(Unit)
                }
            }
            16 -> {
                target as BaseApplication
                val modulesList = listOf(
                    AppModules.apiModules,
                    AppModules.repositoryModules,
                    AppModules.viewModelModules,
                    AppModules.jsonModules,
                )

                p0 as KoinApplication
                // The application is set as Koin's Android context before the four module lists
                // are loaded.
                p0.androidContext(target)
                p0.modules(modulesList)
            }
            17 -> {
                target as BaseDialogFragment
                p0 as View
                // When offline, this branch posts disconnectEvent and does not call baseLaunch.
                if (target.isNetworkConnected) {
                    BaseDialogFragment.baseLaunch(target, 1)
                } else {
                    target.disconnectEvent.post(Unit)
                }
            }
            18 -> {
                target as BaseBottomSheetFragment
                p0 as View
                // When offline, this branch posts disconnectEvent and does not call baseLaunch.
                if (target.isNetworkConnected) {
                    BaseBottomSheetFragment.baseLaunch(target, 1)
                } else {
                    target.disconnectEvent.post(Unit)
                }
            }
            else -> {
                // This branch handles type 14 and every type above 18. The listener is told before
                // the dialog is dismissed with state loss allowed.
                target as CommonDialogFragment
                p0 as View
                target.listener?.onDismissed()
                target.dismissAllowingStateLoss()
            }
        }
        return Unit
    }
}
