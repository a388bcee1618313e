package app.base

import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Placeholder until the shared BaseViewModel lands: the streams the base screens observe.
 * (appVersionEvent: PublishRelay<AppVersionCover> comes with it, AppVersionCover being missing.)
 */
abstract class BaseViewModel : ViewModel() {
    val loadingState: BehaviorRelay<LoadState> = BehaviorRelay.create()
    val errorMessage: PublishRelay<String> = PublishRelay.create()
    val successMessage: PublishRelay<String> = PublishRelay.create()
    val messageEvent: PublishRelay<String> = PublishRelay.create()
    val clipboardEvent: PublishRelay<String> = PublishRelay.create()
    abstract val screenName: String
}
