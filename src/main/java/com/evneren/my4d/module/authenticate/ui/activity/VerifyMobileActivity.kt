/*
 * Mobile number verification screen: it gives the view model an Input object whose methods return
 * streams of user actions, then observes the view model's outputs and routes each one to a field,
 * a toast, the contact screen or the login flow. The system back button is swallowed, so the
 * screen can be left only through the toolbar home button. That button's confirm dialog fires
 * dismissBlockRelay, which the view model sees as onBackConfirm. initRelay fires last, once the
 * inputs and observers are in place.
 */
package com.evneren.my4d.module.authenticate.ui.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import app.base.BaseActivity
import com.evneren.my4d.R
import com.evneren.my4d.base.CommonDialogModel
import app.ui.binding.VerifyMobileBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.livedata.EventLiveData
import app.util.DialogCallback
import app.util.RelayUtils
import app.util.ViewUtils
import app.auth2.VerifyMobileViewModel
import app.base.BaseViewModel
import app.core.ResourceProvider
import app.dispatch.CallbackAdapter
import app.dispatch.CallbackDispatcher
import app.dispatch.ResultHandler
import app.dispatch.UiEventConsumer
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.common.view.CustomSpinnerEditText
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.util.ValidateModel
import io.reactivex.rxjava3.core.Observable

class VerifyMobileActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    private val viewModel by viewModel<VerifyMobileViewModel>()
    private lateinit var binding: VerifyMobileBinding

    /**
     * Fired only by the exit dialog's positive button.
     */
    private val dismissBlockRelay: EventLiveData<Unit> = RelayUtils.createEventLiveData()

    /** Fired once the screen is wired; the view model shows the session's country on it. */
    private val initRelay: EventLiveData<Unit> = RelayUtils.createEventLiveData()



    /**
     * The view model's lifecycle input is the base class's resumeEvent stream.
     */
    private fun lifecycleEvents(): Observable<Unit> = resumeEvent

    private fun showToast(message: String) = showMessage(message)

    /** Verified, or logged out: the app starts again at the splash (ResultHandler 12). */
    private fun openLoginScreen() = ResultHandler(this, 12).accept(Unit)

    /** The country list opens in SpinnerPickerActivity (UiEventConsumer 13). */
    private fun CustomSpinnerEditText.setCountryList(activity: VerifyMobileActivity, model: SpinnerModel) =
        UiEventConsumer(activity, 13).accept(model)

    /** The chosen country's example number as the hint, and its dial code and flag (CallbackDispatcher 2). */
    private fun CustomSpinnerEditText.setMobilePrefix(activity: VerifyMobileActivity, country: Country) =
        CallbackDispatcher(2, activity, binding).accept(country)

    /**
     * The activity argument is not used; the call goes to the one-argument setValidateError.
     */
    private fun CustomSpinnerEditText.setValidateError(activity: VerifyMobileActivity, model: ValidateModel) =
        setValidateError(model)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerifyMobileBinding.inflate(layoutInflater)
        setupBinding(binding)

        // Shows the action bar so the home button that opens the exit dialog can be reached; the
        // safe call does nothing when there is no action bar.
        supportActionBar?.show()

        registerViewModel(viewModel)

        viewModel.bindInputs(object : VerifyMobileViewModel.Input {
            override fun onLifecycle() = lifecycleEvents()
            override fun onInit() = initRelay
            override fun onMobileTextChange() = binding.mobileEditText.textChanges()
            override fun onMobilePrefixClick() = binding.mobileEditText.mobilePrefixThrottleClick
            override fun onRequestOtpClick() = binding.mobileEditText.extraButtonThrottle
            override fun onOtpTextChange() = binding.otpEditText.textChanges()
            override fun onBackConfirm() = dismissBlockRelay
            // Taps on confirm that come within 500 ms of each other count as one.
            override fun onConfirmClick() = RelayUtils.throttleClick(binding.confirmButton, 500L)
        })

        observe(viewModel.countryList) {
            binding.mobileEditText.setCountryList(this, it)
        }
        observe(viewModel.countrySelectedCode) {
            binding.mobileEditText.setMobilePrefix(this, it)
        }
        observe(viewModel.contactOtpResult) {
            binding.mobileEditText.setExtraButtonText(it)
        }
        observe(viewModel.validateResult) { binding.otpEditText.setValidateError(this, it) }
        // validateResult marks the OTP field, while selectedIndex marks the mobile field.
        observe(viewModel.selectedIndex) { binding.mobileEditText.setValidateError(this, it) }
        observe(viewModel.error) { showToast(it) }
        observe(viewModel.openContactUs) { CallbackAdapter(this, 12).accept(it) }
        observe(viewModel.openLogin) { openLoginScreen() }
        // An enabled callback with an empty body consumes every system back press, so that path
        // never leaves the screen.
        onBackPressedDispatcher.addCallback(this) {}
        initRelay.call(Unit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // Confirmation before leaving; the negative button keeps the user on this screen.
                ViewUtils.showCommonDialog(
                    supportFragmentManager,
                    CommonDialogModel(
                        getString(R.string.app_register_exits_title),
                        getString(R.string.app_register_exits_msg),
                        getString(R.string.app_register_exits_yes),
                        getString(R.string.app_register_exits_no),
                        2131165500,
                        false,
                    ),
                    object : DialogCallback {
                        override fun onPositiveClick() {
                            dismissBlockRelay.call(Unit)
                        }

                        override fun onNegativeClick() {
                            //do nothing
                        }
                    },
                )

                // Returning true marks the home press as handled, so the base class does not also
                // act on it.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun showBackButton(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.app_verification_mobile_title)


}
