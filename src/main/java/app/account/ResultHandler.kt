/*
 * Sends one callback result to a screen, chosen by the kind fixed at construction. Each kind casts
 * owner to one specific view model, activity or fragment type and casts the response to that
 * kind's type. Some kinds pass an ErrorInfo to handleError, while others unpack a success body
 * into relays. Kinds 0, 5, 16, 17 and every unlisted kind ignore the response. A kind paired with
 * the wrong owner or response type fails with ClassCastException.
 */
package app.account

import app.auth2.LoginViewModel
import app.auth2.ResetPasswordViewModel
import app.auth2.SplashViewModel
import app.auth2.VerifyMobileViewModel
import app.base.BaseDialogFragment
import app.base.BaseFragment
import app.base.BaseViewModel
import app.bet.CyraDexViewModel
import app.bet.BetThreeViewModel
import app.core.ActionType
import app.handler2.LiveChatViewModel
import app.handler2.MainViewModel
import app.handler2.PromotionViewModel
import app.handler2.SettingViewModel
import app.handler2.TipsViewModel
import json.GsonProvider
import app.payment.GalleryViewModel
import app.payment.HistoryMasterViewModel
import app.payment.HistoryViewModel
import app.payment.WithdrawViewModel
import app.model.OpenType2
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.authenticate.model.AppPostbackModel
import com.evneren.my4d.module.bet.ui.activity.HowToBetTwoActivity
import com.evneren.my4d.server.response.ErrorInfo
import com.evneren.my4d.server.response.JsonCmsData
import com.evneren.my4d.server.response.JsonHistoryMasterData
import com.evneren.my4d.server.response.JsonPromotion
import com.evneren.my4d.server.response.JsonQuickLogin

// Shared success and error callback for several screens, selected by kind.
class ResultHandler(val owner: Any, val kind: Int) : (Any) -> Unit {
    /**
     * Kinds 0 to 17 each have a branch; any other value, negative included, falls to the fragment
     * back-navigation branch at the end.
     */
    override fun invoke(response: Any) {
        when (kind) {
            // The UPDATE_PROFILE event is posted on the bus first, then successEvent fires; the
            // response itself is not read.
            0 -> {
                val viewModel = owner as EditProfileViewModel
                viewModel.eventSubscribeManager.postEvent(ActionEvent(ActionType.UPDATE_PROFILE))
                viewModel.successEvent.accept(Unit)
            }

            // Kinds 1, 2, 9, 11, 12, 13 and 15 just pass the ErrorInfo to handleError with true
            // and ignore what it returns.
            1 -> {
                val viewModel = owner as LoginViewModel
                viewModel.handleError(response as ErrorInfo, true)
            }

            2 -> {
                val viewModel = owner as ResetPasswordViewModel
                viewModel.handleError(response as ErrorInfo, true)
            }

            // Stores the quick-login data in userState only when present, then resets the branch
            // manager's string relay and postback relay whether or not data came back.
            3 -> {
                val viewModel = owner as SplashViewModel
                val bm = viewModel.branchManager
                val quickLogin = response as JsonQuickLogin
                quickLogin.data?.let { viewModel.userState.accept(it) }
                bm.stringRelay.accept("")
                bm.postbackRelay.accept(AppPostbackModel(null, null))
                // A null userInfo or an empty or missing access token leads to prepareSession;
                // otherwise navigateLogin fires.
                if (viewModel.sessionManager.userInfo?.accessToken.isNullOrEmpty()) {
                    viewModel.prepareSession()
                } else {
                    viewModel.navigateLogin.accept(Unit)
                }

            }

            4 -> {
                val viewModel = owner as VerifyMobileViewModel
                val errorError = response as ErrorInfo
                // The mobile field error is shown only when handleError returns true and the body
                // carries an error object.
                if (viewModel.handleError(errorError, true)) {
                    errorError.error?.let {
                        BaseViewModel.showValidation(
                            viewModel.mobileValidation,
                            it.mobile
                        )
                    }
                }
            }

            5 -> {
                val activity: HowToBetTwoActivity = owner as HowToBetTwoActivity
                activity.finish()
            }

            // Kinds 6 and 7 build the same message from the first productId, first provider and
            // first general entries, in that order. Each of the first two ends with a newline, so
            // productId A and general B give A, a newline, then B. If all three are missing, an
            // empty string is still sent to messageEvent.
            6 -> {
                val viewModel = owner as CyraDexViewModel
                val error = response as ErrorInfo
                if (viewModel.handleError(error, false)) {
                    error.error?.let { errorError ->
                        val errorString = StringBuilder().apply {
                            errorError.productId?.firstOrNull()?.let { append("${it}\n") }
                            errorError.provider?.firstOrNull()?.let { append("${it}\n") }
                            errorError.general?.firstOrNull()?.let { append(it) }
                        }.toString()
                        viewModel.messageEvent.accept(errorString)
                    }
                }

            }

            7 -> {
                val viewModel = owner as BetThreeViewModel
                val error = response as ErrorInfo
                if (viewModel.handleError(error, false)) {
                    error.error?.let { errorError ->
                        val errorString = StringBuilder().apply {
                            errorError.productId?.firstOrNull()?.let { append("${it}\n") }
                            errorError.provider?.firstOrNull()?.let { append("${it}\n") }
                            errorError.general?.firstOrNull()?.let { append(it) }
                        }.toString()
                        viewModel.messageEvent.accept(errorString)
                    }
                }
            }

            8 -> {
                val viewModel = owner as LiveChatViewModel
                // The response data is saved as JSON under the key CMS before
                // sessionManager.cmsData is read for the live-chat list.
                val cmsData = response as JsonCmsData

                viewModel.sessionManager.sharedPreference.save(
                    GsonProvider.instance.toJson(cmsData.data),
                    "CMS"
                )
                // Keeps only entries whose isActive is true; null entries and null flags are
                // dropped, and a missing liveChatUrl list gives an empty ArrayList.
                viewModel.contactUsList.accept(
                    (viewModel.sessionManager.cmsData?.liveChatUrl ?: arrayListOf())
                        .filterTo(ArrayList()) { it?.isActive ?: false })
            }

            9 -> {
                val viewModel = owner as MainViewModel
                val errorError = response as ErrorInfo

                viewModel.handleError(errorError, true)
            }

            // Promotions are sent only when both the outer and inner data are non-null; otherwise
            // nothing is sent.
            10 -> {
                val viewModel = owner as PromotionViewModel
                (response as JsonPromotion).data?.data?.let { viewModel.promotionList.accept(it) }
            }

            11 -> {
                val viewModel = owner as SettingViewModel
                val userData = response as ErrorInfo
                viewModel.handleError(userData, true)
            }

            12 -> {
                val viewModel = owner as TipsViewModel
                (response as ErrorInfo).let { viewModel.handleError(it, true) }
            }

            13 -> {
                val viewModel = owner as HistoryViewModel
                val error = response as ErrorInfo
                viewModel.handleError(error, true)
            }

            14 -> {
                val viewModel = owner as HistoryMasterViewModel
                val jsonHistoryMasterData = response as JsonHistoryMasterData

                // The master data list is published before the tab index changes.
                jsonHistoryMasterData.data?.let {
                    viewModel.masterDataList.accept(it)
                }

                val masterData = viewModel.masterState
                val selectedIndex = viewModel.selectedIndex

                // Maps masterState to a tab: WITHDRAW_ORDER gives 1, HISTORY_ORDER 2,
                // USER_TRANSFER_ORDER 4; any other state leaves selectedIndex unchanged.
                if (masterData.value == OpenType2.WITHDRAW_ORDER) {
                    selectedIndex.accept(1)
                } else {
                    if (masterData.value == OpenType2.HISTORY_ORDER) {
                        selectedIndex.accept(2)
                    } else {
                        if (masterData.value == OpenType2.USER_TRANSFER_ORDER) {
                            selectedIndex.accept(4)
                        }
                    }
                }
            }

            15 -> {
                val viewModel = owner as GalleryViewModel
                val e = response as ErrorInfo
                viewModel.handleError(e, true)
            }

            16 -> {
                val viewModel = owner as WithdrawViewModel
                // Reloads master data with false as its argument; the response is not read.
                viewModel.loadMasterData(false)
            }

            17 -> {
                val dialogFragment = owner as BaseDialogFragment

                // A dismissable dialog is closed through dismissWithCode; otherwise only
                // dismissEvent fires.
                if (dialogFragment.isDismissable) {
                    BaseDialogFragment.dismissWithCode(dialogFragment, 2)
                } else {
                    dialogFragment.dismissEvent.accept(Unit)
                }
            }

            else -> {
                val baseFragment = owner as BaseFragment
                // Pops the fragment when canPopBack is set, else emits backEvent.
                if (baseFragment.canPopBack) {
                    BaseFragment.popBack(baseFragment, 2)
                } else {
                    baseFragment.backEvent.accept(Unit)
                }
            }
        }
    }
}
