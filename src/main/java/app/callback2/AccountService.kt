package app.callback2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.auth.ObserverDispatcher
import app.base.BaseDialogFragment
import app.callback.MultiCallback
import app.core.ActionType
import app.handler.DispatchHandler
import app.handler2.InputConsumer
import app.handler2.TipsViewModel
import app.ui.binding.ModelBinding
import app.util.ButtonTextHelper
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The tips dialog the main screen's tips icon opens for a signed-in user: the tips text from the
 * CMS data, the user's phone number, and the amount to give. The amount goes out through
 * TipsViewModel (DispatchHandler kind 9); once the new balance is posted the dialog closes.
 */
class AccountService : BaseDialogFragment() {

    private val viewModel: TipsViewModel by viewModel()

    override val screenName: String get() = viewModel.screenName

    fun hostContext(): android.content.Context = requireContext()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ModelBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as ModelBinding
        bindViewModel(viewModel)

        observe(viewModel.tipsContent) {
            binding.titleText.text = it.title
            binding.messageText.text = it.message
        }
        viewModel.sessionManager.userInfo?.mobile?.let {
            observe(Observable.just(it), ObserverDispatcher(5, binding, this))
        }
        observe(viewModel.validateResult) { binding.amountInput.setValidateError(it) }
        observe(viewModel.eventSubscribeManager.event.filter { it.action == ActionType.WALLET_BALANCE }, DispatchHandler(this, 4))

        viewModel.subscribe(binding.amountInput.textChanges(), InputConsumer(viewModel, 0))
        viewModel.subscribe(ButtonTextHelper.throttleClicks(binding.submitButton, 500L), DispatchHandler(viewModel, 9))

        // The tips text and the balance come with the wallet balance.
        MultiCallback(viewModel, 11).accept(Unit)
    }
}
