/*
 * Feeds the mobile-number view, the submit button, the prefix tap and the view model's action
 * relay into ResetPasswordViewModel, then draws the view model's country, validation error and
 * picker events back onto the binding. Inputs are subscribed before outputs are observed. The
 * session-country event is fired only after both are in place, so its result already has an
 * observer.
 */
package com.evneren.my4d.module.authenticate.ui.activity

import android.os.Bundle
import app.auth2.RegisterEventConsumer
import app.auth2.ResetPasswordViewModel
import app.base.BaseActivity
import app.dispatch.ActionDispatcher
import app.dispatch.DispatchCallback
import app.dispatch.ResultConsumer
import app.dispatch.ResultHandler2
import app.dispatch.UiConsumer
import app.dispatch.UiEventConsumer
import app.ui.binding.ResetPasswordActivityBinding
import app.util.ButtonTextHelper
import com.evneren.my4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Reset password: the country code and mobile number, checked non-empty, then resetPassword
 * (ActionDispatcher 16). The country picked in SpinnerPickerActivity comes back on the action bus.
 */
class ResetPasswordActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Resolved by Koin on first access, which is bindViewModel in onCreate.
     */
    private val viewModel: ResetPasswordViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding stays local: after onCreate returns, only the observer lambdas below hold
        // it.
        val binding = ResetPasswordActivityBinding.inflate(layoutInflater)
        setupBinding(binding)

        bindViewModel(viewModel)

        // Inside apply, subscribe and eventSubscribeManager belong to the view model, and this is
        // the view model handed to each consumer.
        viewModel.apply {
            // Input
            subscribe(binding.vForgotPasswordMobileCode.textChanges(), DispatchCallback(this, 15))
            subscribe(ButtonTextHelper.throttleClick(binding.submitButton, 500L), ActionDispatcher(this, 16))
            subscribe(binding.vForgotPasswordMobileCode.mobilePrefixThrottleClick, ResultConsumer(this, 14))
            subscribe(eventSubscribeManager.actionEventRelay, ResultHandler2(this, 13))
        }

        // Output
        observe(viewModel.selectedCountry) { UiConsumer(1, this, binding).accept(it) }
        // Each emission goes straight to the mobile-code view, with no consumer in between.
        observe(viewModel.emailValidation) { binding.vForgotPasswordMobileCode.setValidateError(it) }
        // The country-code list opens in SpinnerPickerActivity.
        observe(viewModel.countryPickerRelay) { UiEventConsumer(this, 11).accept(it) }

        // The session's country is shown first.
        RegisterEventConsumer(viewModel, 0).accept(Unit)
    }

    override fun showBackButton(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.reset_password_title)
}
