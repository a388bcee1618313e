/*
 * Factory helpers for RxJava subjects, RxRelay relays, the app's Relay and EventLiveData, and
 * throttled view clicks. Many functions are plain aliases of one another: each calls one
 * constructor, or ButtonTextHelper.throttleClicks, and returns its result. Callers can use
 * whichever name they meet, and no helper keeps state of its own.
 */
package util

import android.view.View
import app.livedata.EventLiveData
import app.livedata.Relay
import app.util.ButtonTextHelper
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A BehaviorSubject that starts with the given value, so new subscribers get it at once.
 */
fun <T : Any> createBehavior(defaultValue: T): BehaviorSubject<T> =
    BehaviorSubject.createDefault(defaultValue)

/**
 * Same as createBehavior, as are the next two.
 */
fun <T : Any> createBehaviorSubjectWithDefault(defaultValue: T): BehaviorSubject<T> = BehaviorSubject.createDefault(defaultValue)

fun <T : Any> createDefaultBehaviorSubject(defaultValue: T): BehaviorSubject<T> = BehaviorSubject.createDefault(defaultValue)

fun <T : Any> behaviorSubjectOf(defaultValue: T): BehaviorSubject<T> = BehaviorSubject.createDefault(defaultValue)

/**
 * The receiver becomes the default value, so 5.toBehaviorSubject() replays 5 to each new
 * subscriber.
 */
fun <T : Any> T.toBehaviorSubject(): BehaviorSubject<T> = BehaviorSubject.createDefault(this)

/**
 * Without a default, a subscriber gets nothing until the first item, and after that the latest
 * one.
 */
fun <T : Any> createBehaviorSubject(): BehaviorSubject<T> = BehaviorSubject.create()

fun <T : Any> behaviorSubject(): BehaviorSubject<T> = BehaviorSubject.create()

/**
 * A publish subject replays nothing: subscribers see only items emitted after they subscribe.
 */
fun <T : Any> createPublishSubject(): PublishSubject<T> = PublishSubject.create()

fun <T : Any> publishSubject(): PublishSubject<T> = PublishSubject.create()

/** RxRelay's BehaviorRelay, empty or with a first value. */
fun <T : Any> emptySubject(): BehaviorRelay<T> = BehaviorRelay.create()

/**
 * Unlike the subjects above, relays take no complete or error signal, so they never terminate.
 */
fun <T : Any> defaultSubject(defaultValue: T): BehaviorRelay<T> = BehaviorRelay.createDefault(defaultValue)

fun <T : Any> eventSubject(): PublishRelay<T> = PublishRelay.create()

/** The app's [Relay] (keeps the latest value), empty or with a first value. */
fun <T> emptyRelay(): Relay<T> = Relay()

/**
 * Same as emptyRelay.
 */
fun <T> createStateRelay(): Relay<T> = Relay()

fun <T> relayOf(value: T): Relay<T> = Relay(value)

/**
 * The receiver becomes the relay's first value.
 */
fun <T> T.asRelay(): Relay<T> = Relay(this)

fun <T> createEventRelay(): EventLiveData<T> = EventLiveData()

/** The view's clicks, the first of each [windowMillis]. */
fun View.throttleClicks(windowMillis: Long): Observable<Unit> = ButtonTextHelper.throttleClicks(this, windowMillis)

/**
 * The JVM name keeps this overload apart from the View extension above, which compiles to the same
 * static signature.
 */
@JvmName("throttleClicksOf")
fun throttleClicks(view: View, windowMillis: Long): Observable<Unit> = ButtonTextHelper.throttleClicks(view, windowMillis)

/**
 * Same as throttleClicks; the other throttle forms below are too.
 */
fun View.throttleClick(windowMillis: Long): Observable<Unit> = ButtonTextHelper.throttleClicks(this, windowMillis)

@JvmName("throttleClickOf")
fun throttleClick(view: View, windowMillis: Long): Observable<Unit> = ButtonTextHelper.throttleClicks(view, windowMillis)

fun View.throttledClicks(windowMillis: Long): Observable<Unit> = ButtonTextHelper.throttleClicks(this, windowMillis)
