package app.dispatch

import app.main.HistoryFragment
import app.payment.HistoryViewModel
import app.ui.binding.RefreshListBinding
import app.util.ButtonTextHelper
import io.reactivex.rxjava3.core.Observable

/**
 * The history tab's events as HistoryViewModel takes them: its type, its showing and scrolling, a
 * row's tap, the two dates and their fields, and the search (first) and reset (second) buttons.
 */
class HistoryInput(fragment: HistoryFragment, binding: RefreshListBinding) : HistoryViewModel.Inputs {
    override val type: Observable<String> = fragment.queryLive
    override val load: Observable<Unit> = fragment.loadTrigger
    override val loadMore: Observable<Unit> = fragment.loadMoreTrigger
    override val itemClick: Observable<Int> = fragment.historyLive.value!!.itemClick
    override val fromDate: Observable<String> = fragment.fromDateLive
    override val toDate: Observable<String> = fragment.toDateLive
    override val fromDateClick: Observable<Unit> = ButtonTextHelper.throttleClicks(binding.text2, 500L)
    override val toDateClick: Observable<Unit> = ButtonTextHelper.throttleClicks(binding.text4, 500L)
    override val search: Observable<Unit> = ButtonTextHelper.throttleClicks(binding.button1, 500L)
    override val reset: Observable<Unit> = ButtonTextHelper.throttleClicks(binding.button2, 500L)
}
