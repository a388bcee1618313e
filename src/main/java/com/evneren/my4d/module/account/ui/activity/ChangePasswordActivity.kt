/*
 * Screen for changing the password. It passes three password fields and a throttled update button
 * to ChangePasswordViewModel as its Input, then shows each field's validation result under that
 * field. The view model is registered and given its inputs before any observe call. The screen
 * closes once submitEvent fires.
 */
package com.evneren.my4d.module.account.ui.activity

import android.os.Bundle
import app.base.BaseActivity
import com.evneren.my4d.R
import app.ui.binding.TripleSpinnerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.throttleClicks
import app.account.ChangePasswordViewModel

class ChangePasswordActivity : BaseActivity() {

    private lateinit var binding: TripleSpinnerBinding
    private val viewModel by viewModel<ChangePasswordViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned first because the Input methods below read the lateinit binding, and reading it
        // before assignment would throw.
        binding = TripleSpinnerBinding.inflate(layoutInflater)
        setupBinding(binding)
        registerViewModel(viewModel)

        viewModel.onCreate(object : ChangePasswordViewModel.Input {
            override fun activityProvider() = this@ChangePasswordActivity.activityProvider()
            override fun currentPasswordText() = binding.currentPasswordEditText.textChanges()
            override fun newPasswordText() = binding.newPasswordEditText.textChanges()
            override fun confirmPasswordText() = binding.confirmPasswordEditText.textChanges()
            override fun updateButtonClick() = binding.updateButton.throttleClicks(500L)
        })

        observe(viewModel.currentPasswordValidation) {
            binding.currentPasswordEditText.setValidateError(it)
        }

        observe(viewModel.newPasswordValidation) {
            binding.newPasswordEditText.setValidateError(it)
        }

        observe(viewModel.confirmPasswordValidation) {
            binding.confirmPasswordEditText.setValidateError(it)
        }

        // Any submitEvent value closes the screen, and its payload is ignored.
        observe(viewModel.submitEvent) {
            finish()
        }
    }

    override fun showBackButton(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.change_password_title)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
