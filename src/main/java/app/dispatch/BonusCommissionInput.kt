package app.dispatch

import app.ui.binding.TwoPaneBinding
import io.reactivex.rxjava3.core.Observable
import app.ui.binding.resetButton
import app.ui.binding.searchButton
import util.throttleClicks

/**
 * The bonus commission screen's inputs, as BonusCommissionFragment feeds them to
 * BonusCommissionViewModel: the screen's own events, a tapped row, and the filter row (the two date
 * fields, reset and search).
 */
class BonusCommissionInput(val fragment: BonusCommissionFragment, val binding: TwoPaneBinding) {
    fun visible(): Observable<Unit> = fragment.visibleEvent
    fun itemClick(): Observable<Int> = fragment.adapter.value!!.itemClick
    fun refresh(): Observable<Unit> = fragment.refreshEvent
    fun retry(): Observable<Unit> = fragment.retryEvent
    fun resume(): Observable<Unit> = fragment.resumeEvent
    fun loadMore(): Observable<Unit> = fragment.eventLiveData
    fun firstInputClick(): Observable<Unit> = binding.leftBinding.firstInput.throttleClick
    fun secondInputClick(): Observable<Unit> = binding.leftBinding.secondInput.throttleClick
    fun firstInputText(): Observable<CharSequence> = binding.leftBinding.firstInput.textChanges()
    fun secondInputText(): Observable<CharSequence> = binding.leftBinding.secondInput.textChanges()
    fun resetClick(): Observable<Unit> = throttleClicks(binding.leftBinding.resetButton, 0L)
    fun searchClick(): Observable<Unit> = throttleClicks(binding.leftBinding.searchButton, 250L)
}
