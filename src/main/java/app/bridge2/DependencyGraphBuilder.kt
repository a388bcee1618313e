/*
 * Forwards clicks and list-position events from the CyraDex screens and the settings screen into
 * their relays. As an Rx consumer, it marks a view model successful and then starts background
 * work for it. Target is cast on each call and must match the callback and kind, or the cast
 * throws.
 */
package app.bridge2

import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity

import app.base.LoadState

import common.ClickListener
import common.PositionListener
import app.util.addTo
import io.reactivex.rxjava3.functions.Consumer
import handlers.ViewModelConsumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import screens.ViewModelCallable
import app.base.BaseViewModel

class DependencyGraphBuilder(var target: Any?, val kind: Int) :
    Consumer<Any?>, ClickListener, PositionListener {
    constructor() : this(null, 4)

    private fun noOpF() {}
    private fun noOpH() {}

    override fun accept(o1: Any?) {
        when (kind) {
            else -> {
                val viewModel = target as BaseViewModel
                // SUCCESS is emitted before the callable is subscribed, so this state does not
                // wait for the background work.
                viewModel.loadingState.emit(LoadState.SUCCESS)
                val callable = ViewModelCallable(viewModel, 28)
                // The callable runs on the io scheduler and is observed on the main thread, and
                // its result is dropped so that only errors reach ViewModelConsumer.
                val subscription = Observable.fromCallable(callable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Functions.emptyConsumer(), ViewModelConsumer(viewModel, 7), Functions.EMPTY_ACTION)
                // Adding the subscription to disposeBag lets it be disposed together with the view
                // model's other subscriptions.
                subscription.addTo(viewModel.disposeBag)
            }
        }
    }

    override fun onItemClicked(arg: Int) {
        (target as CyraDexConfirmationActivity).itemClickedRelay.emit(arg)
    }

    override fun onItemRemoved(arg: Int) {
        (target as CyraDexConfirmationActivity).itemRemovedRelay.emit(arg)
    }

    override fun onClicked() {
        when (kind) {
            // Kind 1 fires the primary action, and any other kind assumes a SettingActivity
            // target.
            1 -> (target as CyraDexActivity).primaryActionRelay.emit(Unit)
            else -> (target as SettingActivity).actionRelay.emit(Unit)
        }
    }

    override fun onItemEdited(arg: Int) {
        (target as CyraDexConfirmationActivity).itemEditedRelay.emit(arg)
    }

    override fun onCancelled() {
        val i = kind
    }
}

private fun <T : Any> com.jakewharton.rxrelay3.Relay<T>.emit(value: T) = accept(value)
private fun <T : Any> io.reactivex.rxjava3.subjects.Subject<T>.emit(value: T) = onNext(value)
