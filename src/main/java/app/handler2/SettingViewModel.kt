/*
 * Holds the settings screen's streams: newState holders keep values such as the app version, the
 * fetched version result and the notification switch, while newEvent streams carry one-off clicks
 * and messages. The class only declares these streams next to the injected account repository,
 * session manager and event bus; callbacks such as VersionCallback feed them, writing loadState
 * and then versionResult.
 */
package app.handler2

import android.app.Application
import app.base.BaseViewModel
import app.core.ActionEventBus
import app.core.SessionManager
import app.repository.AccountRepository
import app.util.StreamFactory
import com.evneren.my4d.base.BaseWebViewModel
import com.evneren.my4d.server.response.JsonGetVersion

class SettingViewModel(
    application: Application,
    val repo: AccountRepository,
    val sessionManager: SessionManager,
    val eventSubscribeManager: ActionEventBus
) : BaseViewModel(application) {

    // ---------------------------------------------------------------------
    // 2) OUTPUTS
    // ---------------------------------------------------------------------
    override val isLoading = StreamFactory.newState<Boolean>()
    val appVersion = StreamFactory.newState<String>()

    /**
     * VersionCallback type 0 sets this after it marks loadState SUCCESS.
     */
    val versionResult = StreamFactory.newState<JsonGetVersion>()
    val isNotificationEnabled = StreamFactory.newState<Boolean>()

    override val screenName: String
        get() = "setting"
    // for observing clicks
    val backClicked = StreamFactory.newEvent<Unit>()

    val logoutClicked = StreamFactory.newEvent<Unit>()

    val languageClicked = StreamFactory.newEvent<Unit>()

    val aboutClicked = StreamFactory.newEvent<Unit>()

    val privacyClicked = StreamFactory.newEvent<Unit>()

    val termsClicked = StreamFactory.newEvent<Unit>()

    val changePasswordClicked = StreamFactory.newEvent<Unit>()

    /**
     * Unlike the click events, this one carries a BaseWebViewModel value to its subscriber.
     */
    val webViewOpened = StreamFactory.newEvent<BaseWebViewModel>()

    val updateClicked = StreamFactory.newEvent<Unit>()

    val pinClicked = StreamFactory.newEvent<Unit>()

    val notificationClicked = StreamFactory.newEvent<Unit>()

    val faqClicked = StreamFactory.newEvent<Unit>()

    val deleteAccountClicked = StreamFactory.newEvent<Unit>()

    val ratingClicked = StreamFactory.newEvent<Unit>()

    val fcmErrorMessage = StreamFactory.newEvent<String>()

    val sessionClearedEvent = StreamFactory.newEvent<Unit>()
}
