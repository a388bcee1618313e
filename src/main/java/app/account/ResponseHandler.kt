/*
 * Routes one callback value to the view model or dialog it was built for, with caseId choosing
 * both the type the captured object is cast to and the type of the value. Error cases hand the
 * ErrorInfo to handleError with true. Success cases write the response into the session and the
 * target's relays. Cases 4, 7 and 12 only dismiss a dialog or fire an event. A caseId paired with
 * the wrong target or value fails with ClassCastException at the cast.
 */
package app.account

import app.auth2.LoginViewModel
import app.auth2.RegisterViewModel
import app.auth2.VerifyMobileViewModel
import app.base.BaseViewModel
import app.bet.BetThreeViewModel
import app.bet.BetTwoViewModel
import app.core.ActionType
import app.dialog.MessageFragment
import app.handler2.MainViewModel
import app.handler2.TipsViewModel
import app.payment.DepositViewModel
import app.payment.GalleryViewModel
import app.payment.HistoryViewModel
import app.payment.WalletViewModel
import app.payment.WithdrawViewModel
import app.ui.fragment.NoticeDialogFragment
import com.evneren.my4d.common.model.AppsFlyerData
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.authenticate.model.AppPostbackModel
import com.evneren.my4d.server.response.ErrorInfo
import com.evneren.my4d.server.response.JsonBetTwo
import com.evneren.my4d.server.response.JsonCmsData
import com.evneren.my4d.server.response.JsonHistory
import com.evneren.my4d.server.response.JsonLogin
import com.evneren.my4d.server.response.JsonWalletBalance
import app.util.NumberFormatter
import json.GsonProvider
import app.model.OpenType

/**
 * Shared callback; [caseId] selects the target type and the response it handles.
 */
class ResponseHandler(
    private val captured: Any,
    private val caseId: Int
) : (Any) -> Unit {

    /**
     * Cases 3, 4, 7 and 12 never read p1, so any value works there.
     */
    override fun invoke(p1: Any) {
        when (caseId) {
            // This is the error path of the package info request made by ProfileActionConsumer.
            0 -> {
                val _this = captured as ProfileViewModel
                val it = p1 as ErrorInfo
                _this.handleError(it, true)
            }
            1 -> {
                val _this = captured as LoginViewModel
                val it = p1 as JsonLogin
                // The session is updated only when the login response carries data; the postback
                // and reload events below fire either way.
                it.data?.let {
                    _this.sessionManager.apply {
                        userInfo = it
                        setCurrency(it.currency)
                        setSelectedCountryId(it.userCountry)
                    }
                }
                _this.branchManager.postbackEvent.accept(AppPostbackModel(null, null))
                _this.reloadEvent.accept(Unit)
            }
            2 -> {
                val _this = captured as RegisterViewModel
                val it = p1 as ErrorInfo
                // The mobile field error is posted to phoneValidation only when handleError
                // returns true and the error body is present.
                if (_this.handleError(it, true)) {

                    it.error?.let {
                        BaseViewModel.postMessage(_this.phoneValidation, it.mobile)
                    }
                }
            }
            3 -> {
                val _this = captured as VerifyMobileViewModel
                // Writes false under the IS_PENDING_VERIFICATION key before resendEvent fires.
                _this.sessionManager.sharedPreference.put(false, "IS_PENDING_VERIFICATION")
                _this.resendEvent.accept(Unit)
            }
            4 -> {
                val _this = captured as NoticeDialogFragment
                _this.dismissAllowingStateLoss()
            }
            5 -> {
                val _this = captured as BetThreeViewModel
                val it = p1 as JsonBetTwo

                _this.sessionManager.apply {
                    // If userInfo is null the balance is not stored, and the text below becomes
                    // "null", since toString runs on the null result of let.
                    userInfo?.balance = it.data?.balance
                }

                _this.balance.accept(
                    _this.sessionManager.userInfo?.balance?.let {
                        NumberFormatter.format(_this.sessionManager.currency, 14, it)
                    }.toString()
                )

                // Posted after the balance is set and shown; bet data is pushed only if the
                // response nests it.
                _this.eventSubscribeManager.postEvent(ActionEvent(ActionType.BET_THREE_PLACE_BET))

                it.data?.data?.let {
                    _this.betTwoData.accept(it)
                }
            }
            6 -> {
                val _this = captured as BetTwoViewModel
                val it = p1 as ErrorInfo
                _this.handleError(it, true)
            }
            7 -> {
                val _this = captured as MessageFragment
                // Posts BO_REFRESH first, then dismisses with state loss allowed, so the dismiss
                // still runs after the state is saved.
                _this.eventBus.value.postEvent(ActionEvent(ActionType.BO_REFRESH))
                _this.dismissAllowingStateLoss()
            }
            8 -> {
                val _this = captured as MainViewModel
                val it = p1 as JsonCmsData
                _this.sessionManager.apply {
                    // The CMS payload is stored as JSON under the CMS key; errorEvent fires only
                    // when the user's selectPackageFlag is true.
                    sharedPreference.put(GsonProvider.get().toJson(it.data), "CMS")
                    if (userInfo?.selectPackageFlag == true) {
                            _this.errorEvent.accept(Unit)
                    }
                }

                // A pending screenRequest wins, otherwise HOME opens; updateMenus runs after
                // either.
                if (_this.screenRequest.value != null) {
                    _this.currentScreen.accept(_this.screenRequest.value)
                } else {
                    _this.currentScreen.accept(OpenType.HOME)
                }
                _this.updateMenus()
            }
            9 -> {
                val _this = captured as TipsViewModel
                val it = p1 as JsonWalletBalance
                _this.sessionManager.apply {
                    // tipsContent is pushed only when the session CMS data has tips content;
                    // userInfo is then reassigned to itself with the new balance, and stays null
                    // if it was null.
                    cmsData?.membetTipsContent?.let {
                        _this.tipsContent.accept(it)
                    }
                    userInfo = userInfo.apply {
                        this?.balance = it.data?.balance
                    }
                }

                // As in case 5, a missing balance yields the text "null".
                _this.titleText.accept(
                    _this.sessionManager.userInfo?.balance?.let {
                        NumberFormatter.format(_this.sessionManager.currency, 14, it)
                    }.toString()
                )
            }
            // Cases 6, 10, 13 and the else branch differ only in the target type they cast to.
            10 -> {
                val _this = captured as DepositViewModel
                val it = p1 as ErrorInfo
                _this.handleError(it, true)
            }
            11 -> {
                val _this = captured as HistoryViewModel
                val it = p1 as JsonHistory

                val data = it.data?.history?.data
                // When hasData rejects the page, nothing else in this case runs.
                val isSuccess = _this.hasData(data)
                val lastPageSub = _this.lastPage
                val pageSub = _this.page
                if (isSuccess) {
                    it.data?.history?.lastPage?.let {
                        lastPageSub.accept(it.toInt())
                    }
                    // page is advanced after the fetch, so it holds the next page to request. For
                    // example, with lastPage 3, fetching page 2 leaves page at 3 and 3 >= 3 gives
                    // true; fetching page 3 leaves 4, giving false. Missing values compare as 0.
                    pageSub.value?.plus(1).let {
                        if (it != null) {
                            pageSub.accept(it)
                        }
                    }
                    _this.hasNextPage.accept(
                        (lastPageSub.value ?: 0) >= (pageSub.value ?: 0)
                    )

                    // The new rows are merged by updateList with the cached, filtered and history
                    // lists.
                    it.data?.history?.data?.let {
                        _this.updateList(
                            it,
                            _this.cachedList,
                            _this.filteredList,
                            _this.historyList
                        )
                    }

                    // Only the order bet type logs the order_history analytics event; values
                    // passed through toString read "null" when missing.
                    if (_this.betType.value == "order") {
                        val appsFlyerManager = _this.appsFlyerManager
                        val historyData = it.data?.history?.data
                        val pageNumber = pageSub.value
                        val orderType = _this.betType.value
                        val fromDate = _this.fromDate.value
                        val toDate = _this.toDate.value
                        val sessionManager = appsFlyerManager.sessionManager
                        val params = HashMap<String, String?>()
                        params["my4d_currency"] = sessionManager.currency
                        params["my4d_country"] = sessionManager.country
                        params["my4d_username"] = sessionManager.userInfo?.username.toString()
                        params["my4d_page_number"] = pageNumber.toString()
                        params["my4d_order_type"] = orderType.toString()
                        params["my4d_from_date"] = fromDate.toString()
                        params["my4d_to_date"] = toDate.toString()
                        params["my4d_order_history_data"] = historyData.toString()
                        appsFlyerManager.logEvent(AppsFlyerData("order_history", params))
                    }
                }
            }
            12 -> {
                val _this = captured as GalleryViewModel
                // Only raises refreshEvent.
                _this.refreshEvent.accept(Unit)
            }
            13 -> {
                val _this = captured as WalletViewModel
                val it = p1 as ErrorInfo
                _this.handleError(it, true)
            }
            else -> {
                // Every caseId not listed above, negatives included, lands here and treats the
                // target as a WithdrawViewModel.
                val _this = captured as WithdrawViewModel
                val it = p1 as ErrorInfo
                _this.handleError(it, true)
            }
        }
    }
}
