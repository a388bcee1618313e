package app.splash

import app.auth2.SplashViewModel
import app.util.ScreenContext
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The splash screen's events as SplashViewModel.Inputs: the load fires on initTrigger, or once the
 * notification permission is granted; the three retry streams come from the base screen's retry
 * events (with loading, plain, forced). Subscriptions live until the screen is destroyed.
 */
class SplashInput(activity: CustomSplashScreenActivity) : SplashViewModel.Inputs {
    override val splashScreenLoad: PublishRelay<Unit> = PublishRelay.create()

    override val screenContext: ScreenContext = activity.lifecycleOwner()

    override val errorEvents: PublishRelay<Unit> = PublishRelay.create()

    override val retryEvents: PublishRelay<Unit> = PublishRelay.create()

    override val verifyEvents: PublishRelay<Unit> = PublishRelay.create()

    init {
        activity.observe(activity.initTrigger, splashScreenLoad)
        activity.observe(activity.permissionGrantedTrigger, splashScreenLoad)
        activity.observe(activity.loadingRetryEvent, errorEvents)
        activity.observe(activity.retryEvent, retryEvents)
        activity.observe(activity.forceRetryEvent, verifyEvents)
    }
}
