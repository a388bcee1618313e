/*
 * Drives the main screen's bottom tabs. currentScreen holds which tab is open; updateMenus reads
 * it and republishes a model for each of the six tabs with its colours, checked state and a new
 * fragment. Any change to currentScreen must therefore be followed by updateMenus for the tabs to
 * match, as goToLogin and the Main*Consumer classes do. loadMainData starts the main-data request
 * with the loading state set, handing the reply to ResponseHandler kind 8 and failures to
 * ResultHandler kind 9. hasAccessToken, also read as menuEvent, records whether a user token is
 * stored and decides whether actions first send the user to login.
 */
package app.handler2

import android.app.Application
import app.api.PackageApi
import app.base.BaseViewModel
import app.base.LoadState
import app.callback2.LiveChatFragment
import app.account.ResponseHandler
import app.account.ResultHandler
import app.core.ActionEventBus
import app.core.ResourceProvider
import app.core.SessionManager
import app.dialog.BetFragment
import app.dialog.WebViewFragment
import app.dispatch.ProfileFragment
import app.livedata.EventLiveData
import app.livedata.Relay
import app.main.DashboardFragment
import app.model.OpenType
import app.network.ApiClient
import app.repository.MainRepository
import app.util.ButtonTextHelper
import auth.social.SocialLoginFragment
import com.evneren.my4d.R
import com.evneren.my4d.module.main.model.MainMenuModel

class MainViewModel(
    application: Application,
    val sessionManager: SessionManager,
    val resourceManager: ResourceProvider,
    val mainRepository: MainRepository,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {
    override val screenName = "main"
    /**
     * MainResultConsumer kind 0 sets this with the OpenType passed in; that path leaves
     * currentScreen unchanged.
     */
    val screenRequest: Relay<OpenType> = ButtonTextHelper.newRelay()
    val hasAccessToken: Relay<Boolean> = ButtonTextHelper.newRelay()
    /**
     * Each writer here and in the Main*Consumer classes first checks that the value differs, then
     * sets it and calls updateMenus.
     */
    val currentScreen: Relay<OpenType> = ButtonTextHelper.newRelay()
    val homeMenu: Relay<MainMenuModel> = ButtonTextHelper.newRelay()
    val loginMenu: Relay<MainMenuModel> = ButtonTextHelper.newRelay()
    val walletMenu: Relay<MainMenuModel> = ButtonTextHelper.newRelay()
    val profileMenu: Relay<MainMenuModel> = ButtonTextHelper.newRelay()
    val liveChatMenu: Relay<MainMenuModel> = ButtonTextHelper.newRelay()
    val liveResultMenu: Relay<MainMenuModel> = ButtonTextHelper.newRelay()
    /**
     * authenticatedEvent fires from MainLiveResultConsumer kind 0 when hasAccessToken is true;
     * resetEvent fires from MainResultConsumer kind 1.
     */
    val authenticatedEvent: EventLiveData<Unit> = ButtonTextHelper.newEvent()
    val resetEvent: EventLiveData<Unit> = ButtonTextHelper.newEvent()
    val errorEvent: EventLiveData<Unit> = ButtonTextHelper.newEvent()
    /** Whether the signed-in tabs (profile, wallet) show: the access token's presence. */
    val menuEvent: Relay<Boolean> get() = hasAccessToken

    // Rebuilds every bottom tab's colours and checked state from the current screen
    fun updateMenus() {
        // All six tabs are built the same way: both getColor calls and checked compare
        // currentScreen with this tab's OpenType, so one tab is checked when currentScreen matches
        // one of these six. Each call creates a new fragment instance for every tab, not just for
        // the current one.
        homeMenu.accept(
            MainMenuModel(
                tabIcon = resourceManager.getColor(2131034205, currentScreen.value() == OpenType.HOME, 2131034189),
                tabText = resourceManager.getColor(2131034169, currentScreen.value() == OpenType.HOME, 2131034189),
                checked = currentScreen.value() == OpenType.HOME,
                fragment = BetFragment()
            )
        )
        loginMenu.accept(
            MainMenuModel(
                tabIcon = resourceManager.getColor(2131034205, currentScreen.value() == OpenType.LOGIN, 2131034189),
                tabText = resourceManager.getColor(2131034169, currentScreen.value() == OpenType.LOGIN, 2131034189),
                checked = currentScreen.value() == OpenType.LOGIN,
                fragment = SocialLoginFragment()
            )
        )
        walletMenu.accept(
            MainMenuModel(
                tabIcon = resourceManager.getColor(2131034205, currentScreen.value() == OpenType.WALLET, 2131034189),
                tabText = resourceManager.getColor(2131034169, currentScreen.value() == OpenType.WALLET, 2131034189),
                checked = currentScreen.value() == OpenType.WALLET,
                fragment = DashboardFragment()
            )
        )
        profileMenu.accept(
            MainMenuModel(
                tabIcon = resourceManager.getColor(2131034205, currentScreen.value() == OpenType.PROFILE, 2131034189),
                tabText = resourceManager.getColor(2131034169, currentScreen.value() == OpenType.PROFILE, 2131034189),
                checked = currentScreen.value() == OpenType.PROFILE,
                fragment = ProfileFragment()
            )
        )
        liveChatMenu.accept(
            MainMenuModel(
                tabIcon = resourceManager.getColor(2131034205, currentScreen.value() == OpenType.LIVECHAT, 2131034189),
                tabText = resourceManager.getColor(2131034169, currentScreen.value() == OpenType.LIVECHAT, 2131034189),
                checked = currentScreen.value() == OpenType.LIVECHAT,
                fragment = LiveChatFragment()
            )
        )
        liveResultMenu.accept(
            MainMenuModel(
                tabIcon = resourceManager.getColor(2131034205, currentScreen.value() == OpenType.LIVE_RESULT, 2131034189),
                tabText = resourceManager.getColor(2131034169, currentScreen.value() == OpenType.LIVE_RESULT, 2131034189),
                checked = currentScreen.value() == OpenType.LIVE_RESULT,
                fragment = WebViewFragment()
            )
        )
    }

    fun loadData() = loadMainData()

    /** Shows the tab now in currentScreen. */
    fun loadUrl() = updateMenus()

    fun loadMainData() {
        // Sets LOADING before the request starts; the success and failure handlers receive the
        // reply.
        loadState.accept(LoadState.LOADING)
        // The same tag goes to the service and to executeApi, so both refer to one request.
        val tag = generateUniqueTag()
        executeApi(
            process = ApiClient.createService(PackageApi::class.java, tag, 60L).getMainData(),
            onSuccess = ResponseHandler(this, 8),
            onFailure = ResultHandler(this, 9),
            isForceLogout = false,
            tag = tag,
        )
    }

    /**
     * Puts the user on the login tab. With isBetting true, it first posts the betting login
     * message, and that message is posted even when the login tab is already current. The tab
     * switch and the menu rebuild happen only when the login tab is not current.
     */
    fun goToLogin(isBetting: Boolean) {
        if (isBetting) {
            errorMessageId.accept(R.string.check_login_status_betting)
        }
        if (currentScreen.value() == OpenType.LOGIN) return
        currentScreen.accept(OpenType.LOGIN)
        updateMenus()
    }
}
