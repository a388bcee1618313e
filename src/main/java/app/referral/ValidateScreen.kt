package app.referral

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.account.RenameUsernameViewModel
import app.base.BaseDialogFragment
import app.core.ActionType
import app.dispatch.ActionDispatcher
import app.dispatch.DispatchCallback
import app.dispatch.DispatchHandler
import app.dispatch.ResultConsumer
import app.dispatch.ResultHandler2
import app.dispatch.UiEventConsumer
import app.ui.binding.ValidateScreenBinding
import app.ui.binding.input
import com.evneren.my4d.R
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.throttleClicks

/**
 * Dialog that gives a referred user (the "STRING" argument, the user id) a custom name: one input
 * and a submit button. A saved name refreshes the referral list and closes the dialog.
 */
class ValidateScreen : BaseDialogFragment() {

    private val viewModel: RenameUsernameViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.StatementDialogTheme)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ValidateScreenBinding.inflate(inflater, container, false)
    }

    /** The activity the dialog shows over, for its resources. */
    fun hostActivity(): Activity = requireActivity()
    fun getDialogContext(): Activity = hostActivity()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        val binding = binding!! as ValidateScreenBinding
        binding.input.setHint(getString(R.string.field_name))
        val userId = arguments?.getString("STRING") ?: ""

        viewModel.subscribe(Observable.just(userId), ResultConsumer(viewModel, 8))
        viewModel.subscribe(binding.input.textChanges(), ActionDispatcher(viewModel, 8))
        viewModel.subscribe(binding.submitButton.throttleClicks(500L), UiEventConsumer(viewModel, 8))
        // The saved name is announced on the bus (REFRESH_REFERRAL_LIST); that is the success.
        viewModel.subscribe(
            viewModel.eventSubscribeManager.events.filter { it.action == ActionType.REFRESH_REFERRAL_LIST },
            ResultHandler2(viewModel, 7)
        )

        observe(viewModel.validateModel, DispatchHandler(3, binding, this)::accept)
        observe(viewModel.successEvent, DispatchCallback(this, 9)::accept)
    }
}
