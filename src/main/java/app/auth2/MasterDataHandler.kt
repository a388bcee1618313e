/*
 * Handles the SplashViewModel results that end startup. For master data (ord 0) it caches the data
 * as JSON, copies currency and user country into the session, then picks the next step in this
 * order: register, verify, no-access, main, or a token fetch or quick login for a pending deep
 * link. For any other ord a RootResponse marks loading done and prepareSession resets the session
 * and goes to main.
 */
package app.auth2

import app.base.LoadState
import json.GsonProvider
import com.evneren.my4d.server.response.JsonMasterData
import com.evneren.my4d.server.response.RootResponse
import com.google.firebase.messaging.FirebaseMessaging

class MasterDataHandler(val viewModel: SplashViewModel, val ord: Int) :
    Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (ord) {
            0 -> {
                val result = receiver as JsonMasterData
                val dataField = result.data
                val sessionManager = viewModel.sessionManager
                val branchManager = viewModel.branchManager
                // The cache is written only when data is present, and the steps below read
                // sessionManager.masterData, not dataField.
                if (dataField != null) {
                    sessionManager.sharedPreference.putValue(
                        GsonProvider.getGson().toJson(dataField),
                        "MASTER_DATA_COVER",
                    )
                }
                sessionManager.masterData?.currency?.let {
                    sessionManager.currency = it
                }
                sessionManager.masterData?.userCountry?.let {
                    sessionManager.selectedCountryId = it
                }
                // A country id that is still empty after the userCountry copy sends the user to
                // register before any other check.
                if (sessionManager.selectedCountryId.isEmpty()) {
                    viewModel.navigateRegister.accept(Unit)
                } else {
                    val isPendingVerification = sessionManager.sharedPreference.getValue(
                        false,
                        "IS_PENDING_VERIFICATION",
                    ) as Boolean
                    if (isPendingVerification) {
                        viewModel.navigateVerify.accept(Unit)
                        return
                    }
                    // No-access applies only when the flag is true and no access token is stored;
                    // a user with a token falls through to the deep-link check.
                    val showNoAccess = branchManager.flagRelay.value == true
                    if (showNoAccess) {
                        val userInfo = sessionManager.userInfo
                        if (userInfo?.accessToken.isNullOrEmpty()) {
                            viewModel.navigateNoAccess.accept(Unit)
                            return
                        }
                    }
                    val deeplink = branchManager.stringRelay.value
                    when {
                        deeplink.isNullOrEmpty() -> viewModel.navigateMain.accept(Unit)
                        // A deep link with no FCM token waits for the token:
                        // SplashStartupListener.onComplete stores it when the task succeeds and
                        // calls quickLogin in every case.
                        sessionManager.fcmToken.isNullOrEmpty() -> {
                            viewModel.loadState.accept(LoadState.DISPLAY_LOADING)
                            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                                SplashStartupListener(viewModel),
                            )
                        }
                        else -> viewModel.quickLogin()
                    }
                }
            }
            else -> {
                receiver as RootResponse
                viewModel.loadState.accept(LoadState.SUCCESS)
                viewModel.prepareSession()
            }
        }
    }
}
