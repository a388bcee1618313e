/*
 * Adapts click, Rx-consumer and date-picker callbacks to relays on one target object, and `kind`
 * picks the target type and action. Each call casts target unchecked, so target must match what
 * the kind and callback expect, or the cast throws.
 */
package app.bridge2

import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.account.ui.activity.CustomAppNameAndIconActivity
import com.evneren.my4d.module.account.ui.activity.EditProfileActivity

import app.base.EventHandler
import app.base.LoadState

import common.ClickListener
import util.DateFormatter
import app.util.DateSelectedListener
import io.reactivex.rxjava3.functions.Consumer
import app.payment.WalletViewModel as ScreenViewModel
import app.core.ActionType
import app.base.BaseViewModel

// One handler class shared by several callbacks; `kind` selects the behaviour.
class DelegatingHandler(var target: Any?, val kind: Int) :
    ClickListener,
    Consumer<Any>,
    DateSelectedListener {
    /**
     * Leaves the target null, so any callback that casts it throws until target is assigned.
     */
    constructor() : this(null, 4)

    private fun noOpE() {}
    private fun noOpF() {}

    /**
     * Ignores kind, and the long is formatted with the yyyy-MM-dd pattern before it reaches
     * dateRelay.
     */
    override fun onDateSelected(l1: Long) {
        (target as EditProfileActivity).dateRelay.emit(DateFormatter.formatDate(l1, "yyyy-MM-dd"))
    }

    override fun accept(value: Any) {
        when (kind) {
            // Kind 7 hands the value on, while every other kind ignores it and only emits the
            // loading state.
            7 -> (target as EventHandler).invoke(value)
            else -> (target as BaseViewModel).loadingState.emit(LoadState.DISPLAY_LOADING)
        }
    }

    override fun onClicked() {
        when (kind) {
            3 -> (target as ScreenViewModel).refreshTrigger.emit(Unit)
            else -> (target as CustomAppNameAndIconActivity).eventBus()
                .post(ActionEvent(ActionType.UPDATE_APP_ICON))
        }
    }

    override fun onCancelled() {
        val i = kind
    }

}

private fun <T : Any> io.reactivex.rxjava3.subjects.Subject<T>.emit(value: T) = onNext(value)
