/*
 * Holds the splash screen's state and calls. bindInputs wires the screen's relays and the shared
 * action bus to dispatch handlers. fetchVersion and quickLogin show loading and call the account
 * API with a response handler and an error handler, each call under a fresh trace tag. Navigation
 * goes out through publish relays the screen observes, while version and user state sit in
 * behavior relays that keep their latest value.
 */
package app.auth2

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import android.app.Application
import app.account.ActionResponseHandler
import app.account.ResponseHandler2
import app.account.ResponseHandler3
import app.account.ResultHandler
import app.api.AccountApi
import app.base.BaseViewModel
import app.base.LoadState
import app.core.ActionEventBus
import app.core.AppsFlyerManager
import app.core.BranchManager
import app.core.SessionManager
import app.dispatch.CallbackAdapter
import com.facebook.common.internal.Preconditions
import app.dispatch.ResultHandler as DispatchResultHandler
import app.dispatch.ResultHandler2
import app.dispatch.UiEventConsumer
import app.network.ApiClient
import app.repository.AccountRepository
import app.util.RelayFactory
import app.util.ScreenContext
import app.livedata.EventLiveData
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.evneren.my4d.server.body.QuickLoginParams
import com.evneren.my4d.server.response.JsonGetVersion
import com.evneren.my4d.server.response.UserCover

class SplashViewModel(application: Application,
                      val repo: AccountRepository,
                      val sessionManager: SessionManager,
                      val appsFlyerManager: AppsFlyerManager,
                      val eventSubscribeManager: ActionEventBus,
                      val branchManager: BranchManager) :
    BaseViewModel(application) {
    override val screenName = "splash_screen"

    val appVersion: BehaviorRelay<JsonGetVersion> = RelayFactory.behavior()

    /**
     * Its latest value becomes the session's user in prepareSession; if none has arrived, userInfo
     * is set to null and currency to an empty string.
     */
    val userState: BehaviorRelay<UserCover> = RelayFactory.behavior()

    val versionName: BehaviorRelay<String> = RelayFactory.behavior()

    /** The version from getVersion; the screen shows the update dialog from it. */
    val versionState: EventLiveData<JsonGetVersion> = EventLiveData()

    /** The screen the inputs were bound from. */
    val screenContextRelay: BehaviorRelay<ScreenContext> = RelayFactory.behavior()

    /**
     * clearAll runs first, so the user and currency written after it survive the reset, and
     * navigateMain is sent only once the image caches are cleared.
     */
    fun prepareSession() {
        sessionManager.clearAll()
        val pipelineFactory = ImagePipelineFactory.getInstance()
        // Throws with this message when getInstance returned null.
        Preconditions.checkNotNull(pipelineFactory, "ImagePipelineFactory was not initialized!")
        pipelineFactory.imagePipeline.clearCaches()
        sessionManager.userInfo = userState.value
        sessionManager.currency = userState.value?.currency ?: ""
        navigateMain.accept(Unit)
    }

    /**
     * A navigation signal sent while nothing is subscribed is not replayed, unlike the behavior
     * relays above.
     */
    val navigateHome: PublishRelay<Unit> = RelayFactory.publish()
    val navigateLogin: PublishRelay<Unit> = RelayFactory.publish()
    val navigateRegister: PublishRelay<Unit> = RelayFactory.publish()
    val navigateVerify: PublishRelay<Unit> = RelayFactory.publish()
    val navigateMain: PublishRelay<Unit> = RelayFactory.publish()
    val navigateNoAccess: PublishRelay<Unit> = RelayFactory.publish()
    /** A failed step that the screen reports (ActionResponseHandler kind 4). */
    val errorEvent: EventLiveData<Unit> = EventLiveData()

    /**
     * Loading is shown before the call; ResponseHandler2 kind 7 takes the version response, and
     * ErrorHandler kind 0 turns failures into NO_INTERNET or FAIL with their messages.
     */
    fun fetchVersion() {
        val traceTag = BaseViewModel.generateUniqueTag()
        loadState.accept(LoadState.DISPLAY_LOADING)
        callApi(
            ApiClient.createService(AccountApi::class.java, traceTag, 60L).getVersion("android"),
            ResponseHandler2(this, 7),
            ErrorHandler(this, 0),
            false,
            traceTag,
        )
    }

    /**
     * Sends the pending deep-link string and the stored FCM token, either of which may be null;
     * MasterDataHandler and SplashStartupListener call this once the token is settled.
     */
    fun quickLogin() {
        loadState.accept(LoadState.DISPLAY_LOADING)
        val body = QuickLoginParams(null, null)
        body.data = branchManager.stringRelay.value
        body.fcmToken = sessionManager.fcmToken
        // The same tag goes to createService and callApi, so the request and its handling share
        // one tag.
        val traceTag = BaseViewModel.generateUniqueTag()
        callApi(
            ApiClient.createService(AccountApi::class.java, traceTag, 60L).quickLogin(
                body,
            ),
            ResultHandler(this, 3),
            ResponseHandler3(this, 5),
            false,
            traceTag,
        )
    }

    // region Inputs

    interface Inputs {
        val splashScreenLoad: PublishRelay<Unit>

        val screenContext: ScreenContext

        val errorEvents: PublishRelay<Unit>

        val retryEvents: PublishRelay<Unit>

        val verifyEvents: PublishRelay<Unit>
    }

    fun bindInputs(input: Inputs) {
        screenContextRelay.accept(input.screenContext)

        subscribeInput(input.splashScreenLoad, SplashStartupListener(this))

        subscribeInput(input.errorEvents, ResultHandler2(this, 15))

        subscribeInput(input.retryEvents, UiEventConsumer(this, 17))

        subscribeInput(input.verifyEvents, DispatchResultHandler(this, 19))

        // The shared action bus is subscribed here as well, so events posted there reach this view
        // model through CallbackAdapter kind 15.
        subscribeInput(eventSubscribeManager.actionEventRelay, CallbackAdapter(this, 15))
    }

    /** Another name the screen uses for [bindInputs]. */
    fun setupInput(input: Inputs) = bindInputs(input)

    /** The retry action of the error state: the version check runs again. */
    fun retry() = fetchVersion()
    // endregion
}
