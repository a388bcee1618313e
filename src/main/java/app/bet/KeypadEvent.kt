package app.bet

import app.livedata.Relay
import io.reactivex.rxjava3.core.Observer

/**
 * CyraDexActivity's clearEvent: whether the keypad's keys show, the view model's [visible] state
 * (UiEventConsumer 19 takes it as a Boolean). A Unit sent to it, the collapse that
 * BetThreeOptionConsumer sends, hides them.
 */
class KeypadEvent(private val visible: Relay<Boolean>) : com.jakewharton.rxrelay3.Relay<Boolean>() {
    override fun accept(value: Boolean) = visible.accept(value)

    fun accept(@Suppress("UNUSED_PARAMETER") collapse: Unit) = visible.accept(false)

    override fun hasObservers(): Boolean = visible.hasObservers()

    override fun subscribeActual(observer: Observer<in Boolean>) = visible.subscribe(observer)
}
