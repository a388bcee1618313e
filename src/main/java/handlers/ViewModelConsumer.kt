package handlers

import app.base.BaseViewModel
import app.util.AppLogger
import io.reactivex.rxjava3.functions.Consumer

/** The error end of DependencyGraphBuilder's accept: the failure is logged for the view model's screen. */
class ViewModelConsumer(@JvmField val viewModel: BaseViewModel, @JvmField val kind: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.log(message = "${viewModel.screenName}: background work failed", throwable = t)
    }
}
