/*
 * Forwards Rx signals and clicks into the state and relays of a target chosen by `kind`, casting
 * target unchecked on each call.
 */
package app.bridge2

import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.module.main.ui.activity.SettingActivity
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity

import app.base.LoadState

import common.ClickListener
import io.reactivex.rxjava3.functions.Consumer
import app.base.BaseViewModel

class ReferrerHandler : Consumer<Any?>, ClickListener {
    val kind: Int
    val target: Any?

    constructor(o: Any?, token: Int) { kind = token; target = o }
    private fun noOpB() {}
    private fun noOpC() {}
    private fun noOpE() {}

    /**
     * Every kind and every value lead to the same SUCCESS emission, and the value itself is never
     * read.
     */
    override fun accept(it: Any?) {
        when (kind) {
            else -> (target as BaseViewModel).loadingState.emit(LoadState.SUCCESS)
        }
    }

    override fun onClicked() {
        // Kinds 1 and 5 pick the CyraDex and settings targets, and any other kind expects an
        // OrderDetailActivity.
        when (kind) {
            1 -> (target as CyraDexActivity).secondaryActionRelay.emit(Unit)
            5 -> (target as SettingActivity).actionRelay.emit(Unit)
            else -> (target as OrderDetailActivity).actionRelay.emit(Unit)
        }
    }
    override fun onCancelled() {
        val i = kind
    }
}

private fun <T : Any> io.reactivex.rxjava3.subjects.Subject<T>.emit(value: T) = onNext(value)
