package app.util

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.livedata.EventLiveData
import app.livedata.Relay
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer
import java.util.concurrent.TimeUnit

/** The other names callers give these factories. */
typealias SubjectFactory = ButtonTextHelper
typealias RelayFactory = ButtonTextHelper
typealias RxUtils = ButtonTextHelper
typealias RelayUtils = ButtonTextHelper
typealias StreamFactory = ButtonTextHelper

/**
 * Factories of the relays the view models hold, click streams of views, and subscription helpers.
 * "Relay"/"value" factories give an [app.livedata.Relay] (keeps the latest value), "event" factories an
 * [EventLiveData] (not kept); "behavior"/"subject" factories give an RxRelay [BehaviorRelay] and
 * "publish"/"event subject" factories a [PublishRelay].
 */
object ButtonTextHelper {

    @JvmStatic fun <T> createRelay(): Relay<T> = Relay()
    @JvmStatic fun <T> createRelay(defaultValue: T): Relay<T> = Relay(defaultValue)
    @JvmStatic fun <T> createRelayWithValue(defaultValue: T): Relay<T> = Relay(defaultValue)
    @JvmStatic fun <T> newRelay(): Relay<T> = Relay()
    @JvmStatic fun <T> relay(): Relay<T> = Relay()
    @JvmStatic fun <T> relay(defaultValue: T): Relay<T> = Relay(defaultValue)
    @JvmStatic fun <T> relayOf(defaultValue: T): Relay<T> = Relay(defaultValue)
    @JvmStatic fun <T> newState(): Relay<T> = Relay()
    @JvmStatic fun <T> valueSubject(): Relay<T> = Relay()

    @JvmStatic fun <T> createEventLiveData(): EventLiveData<T> = EventLiveData()
    @JvmStatic fun <T> createEvent(): EventLiveData<T> = EventLiveData()
    @JvmStatic fun <T> newEvent(): EventLiveData<T> = EventLiveData()
    @JvmStatic fun <T> eventRelay(): EventLiveData<T> = EventLiveData()
    @JvmStatic fun <T> eventSubject(): EventLiveData<T> = EventLiveData()

    @JvmStatic fun <T : Any> create(): BehaviorRelay<T> = BehaviorRelay.create()
    @JvmStatic fun <T : Any> createBehavior(): BehaviorRelay<T> = BehaviorRelay.create()
    @JvmStatic fun <T : Any> behavior(): BehaviorRelay<T> = BehaviorRelay.create()
    @JvmStatic fun <T : Any> emptyBehavior(): BehaviorRelay<T> = BehaviorRelay.create()
    @JvmStatic fun <T : Any> newSubject(): BehaviorRelay<T> = BehaviorRelay.create()
    @JvmStatic fun <T : Any> createSubject(): BehaviorRelay<T> = BehaviorRelay.create()
    @JvmStatic fun <T : Any> newStateSubject(): BehaviorRelay<T> = BehaviorRelay.create()
    @JvmStatic fun <T : Any> createDefault(defaultValue: T): BehaviorRelay<T> = BehaviorRelay.createDefault(defaultValue)
    @JvmStatic fun <T : Any> createBehaviorWithDefault(defaultValue: T): BehaviorRelay<T> = BehaviorRelay.createDefault(defaultValue)
    @JvmStatic fun <T : Any> behaviorOf(defaultValue: T): BehaviorRelay<T> = BehaviorRelay.createDefault(defaultValue)
    @JvmStatic fun <T : Any> newSubjectWithDefault(defaultValue: T): BehaviorRelay<T> = BehaviorRelay.createDefault(defaultValue)
    @JvmStatic fun <T : Any> createSubjectWithDefault(defaultValue: T): BehaviorRelay<T> = BehaviorRelay.createDefault(defaultValue)
    @JvmStatic fun <T : Any> newStateSubjectWithDefault(defaultValue: T): BehaviorRelay<T> = BehaviorRelay.createDefault(defaultValue)

    @JvmStatic fun <T : Any> createPublish(): PublishRelay<T> = PublishRelay.create()
    @JvmStatic fun <T : Any> publish(): PublishRelay<T> = PublishRelay.create()
    @JvmStatic fun <T : Any> newEventSubject(): PublishRelay<T> = PublishRelay.create()

    /** The view's clicks, keeping only the first of those that come within [windowMillis]. */
    @JvmStatic fun throttleClicks(view: View, windowMillis: Long): Observable<Unit> =
        Observable.create<Unit> { emitter ->
            view.setOnClickListener { emitter.onNext(Unit) }
            emitter.setCancellable { view.setOnClickListener(null) }
        }.throttleFirst(windowMillis, TimeUnit.MILLISECONDS)

    @JvmStatic fun throttleClick(view: View, windowMillis: Long): Observable<Unit> = throttleClicks(view, windowMillis)

    /** Runs [onClick] on the view's throttled clicks until [owner] is destroyed. */
    @JvmStatic fun setThrottledClick(view: View, owner: LifecycleOwner, onClick: (Any) -> Any?) {
        throttleClicks(view, 500L).subscribe { onClick(it) }.addTo(DisposeBag(owner))
    }

    /** Runs [onClick] on the view's throttled clicks, the subscription held by [bag]. */
    @JvmStatic fun setThrottledClick(view: View, bag: DisposableContainer, onClick: (Any) -> Any?) { bag.add(throttleClicks(view, 500L).subscribe { onClick(it) }) }

    /** Shows [text] on the button and runs [onClick] with the button when it is clicked. */
    @JvmStatic fun applyText(button: MaterialButton, text: CharSequence?, onClick: (View) -> Any?) {
        button.text = text
        button.setOnClickListener { onClick(it) }
    }

    @JvmStatic fun setup(button: MaterialButton, text: CharSequence?, onClick: (View) -> Any?) = applyText(button, text, onClick)

    @JvmStatic fun addTo(disposable: Disposable, bag: DisposableContainer) {
        bag.add(disposable)
    }

    @JvmStatic fun addDisposable(disposable: Disposable, bag: DisposableContainer) = addTo(disposable, bag)
}
