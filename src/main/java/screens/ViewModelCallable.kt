package screens

import app.base.BaseViewModel
import java.util.concurrent.Callable

/**
 * Work that DependencyGraphBuilder's accept runs for a view model off the main thread. The first
 * commit gives no body for it and nothing reaches that branch (SettingDialogHandler uses
 * DependencyGraphBuilder as a dialog's click listener only), so it does no work.
 */
class ViewModelCallable(@JvmField val viewModel: BaseViewModel, @JvmField val kind: Int) : Callable<Unit> {
    override fun call() = Unit
}
