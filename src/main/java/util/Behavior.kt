package util

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A BehaviorSubject that starts with the given value, so new subscribers get it at once.
 */
fun <T : Any> createBehavior(defaultValue: T): BehaviorSubject<T> =
    BehaviorSubject.createDefault(defaultValue)
