package app.util

import android.view.View
import app.livedata.EventLiveData
import app.livedata.Relay
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer

/** A BehaviorRelay with no value yet. */
fun <T : Any> createSubject(): BehaviorRelay<T> = BehaviorRelay.create()

/** A BehaviorRelay that starts with [defaultValue]. */
fun <T : Any> createSubject(defaultValue: T): BehaviorRelay<T> = BehaviorRelay.createDefault(defaultValue)

fun <T : Any> createSubjectWithDefault(defaultValue: T): BehaviorRelay<T> = BehaviorRelay.createDefault(defaultValue)

/** A PublishRelay: events go to the current subscribers only. */
fun <T : Any> createEventSubject(): PublishRelay<T> = PublishRelay.create()

fun <T> createRelay(): Relay<T> = Relay()

fun <T> createRelayWithValue(defaultValue: T): Relay<T> = Relay(defaultValue)

fun <T> createEventLiveData(): EventLiveData<T> = EventLiveData()

/** The view's clicks, the first of each [windowMillis]. */
fun View.btnSingleClicks(windowMillis: Long): Observable<Unit> = ButtonTextHelper.throttleClicks(this, windowMillis)

/** Adds this subscription to [bag], so it is disposed of with it; returns the subscription. */
fun <D : Disposable> D.addTo(bag: DisposableContainer): D = apply { bag.add(this) }
