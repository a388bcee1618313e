/*
 * Bottom sheet that completes a social sign-up. It receives a SocialRegisterModel in its arguments
 * and feeds it, along with country-code and confirm clicks, to SocialRegisterViewModel, then
 * reacts to the view model's events. onCreate pushes the model on modelSubject. onViewCreated
 * binds the view model, wires its inputs and outputs, then fires viewCreated. Results are passed
 * to ResultConsumer, DispatchCallback and ActionDispatcher with the codes 13, 14 and 15, and a
 * registration success finishes the host activity.
 */
package auth.social

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.base.BaseBottomSheetFragment
import com.evneren.my4d.module.authenticate.model.SocialRegisterModel
import app.ui.binding.SocialRegisterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.livedata.Relay
import app.util.ButtonTextHelper
import util.singleton
import app.auth2.SocialRegisterViewModel
import app.dispatch.ActionDispatcher
import app.dispatch.DispatchCallback
import app.dispatch.ResultConsumer
import app.livedata.EventLiveData

class SocialRegisterDialog : BaseBottomSheetFragment() {
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = SocialRegisterBinding.inflate(inflater, container, false)

    val viewModel: SocialRegisterViewModel by viewModel()
    /**
     * Carries the model from the arguments into the view model as onSocialRegisterModel.
     */
    private val modelSubject: Relay<SocialRegisterModel> = ButtonTextHelper.createRelay()
    /** Fired once the sheet is set up; the view model shows the session's country on it. */
    val viewCreated: EventLiveData<Unit> = ButtonTextHelper.createEventLiveData()

    /**
     * Throws IllegalStateException if the sheet is not attached.
     */
    fun dialogContext(): Context = requireContext()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the model under "OBJECT", the key SocialLoginFragment writes; if the arguments or
        // the entry are missing, nothing is emitted. This runs before setupInput hands
        // modelSubject to the view model.
        arguments?.singleton<SocialRegisterModel>("OBJECT")?.apply {
            modelSubject?.onNext(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and touches outside the sheet dismiss it.
        setCancelable(true)

        bindViewModel(viewModel)
        setupInput()
        setupOutput()
        setupObserver()
        // Fired last, after every observer is registered.
        viewCreated.onNext(Unit)
    }

    private fun setupInput() {
        val binding = binding as SocialRegisterBinding
        viewModel.setupInput(object : SocialRegisterViewModel.Input {
            override fun fragmentProvider() = this@SocialRegisterDialog.lifecycleOwner()
            override fun onViewCreated() = viewCreated
            override fun onSocialRegisterModel() = modelSubject
            override fun onCountryCodeClick() = binding.countryCodeEditText.throttleClick
            // Confirm clicks share the 500L throttle window used by the login screen.
            override fun onConfirmClick() = ButtonTextHelper.throttleClick(binding.confirmButton, 500L)
        })
    }

    private fun setupOutput() {
        val binding = binding as SocialRegisterBinding
        val output = viewModel.getOutput()
        // The country list opens in SpinnerPickerActivity.
        observe(output.spinnerEvent) { DispatchCallback(this, 14).accept(it) }
        observe(output.selectedCountry) {
            binding.countryCodeEditText.setMobilePrefix(it)
        }
    }

    private fun setupObserver() {
        val output = viewModel.getOutput()
        // A user still to verify goes to the verify screen; the others restart at the splash.
        observe(output.userCoverEvent) { ResultConsumer(this, 13).accept(it) }
        // A success is passed to ActionDispatcher with this sheet and the code 15.
        observe(output.successEvent) { ActionDispatcher(this, 15).accept(it) }
        observe(output.messageEvent) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        observe(output.registerSuccessEvent) {
            // A registration success closes the whole host activity, not just the sheet.
            requireActivity().finish()
        }
        observe(output.successEvent) {
            // successEvent also dismisses the sheet, in addition to the ActionDispatcher handler
            // registered above.
            dismiss()
        }
    }
}
