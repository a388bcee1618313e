/*
 * Reads the withdrawal master data passed under "OBJECT", inflates the three-input layout and
 * wires the bank, holder-name and account-number inputs and the add button into AddBankViewModel
 * as subscriptions. The master data's bank options are handed to the view model before any input
 * is subscribed. The view model answers only through observed values: it requests the picker
 * screen, fills the bank name, sets each field's validation error and, on submitEvent, closes the
 * screen. Each event from the view model's eventSubscribeManager goes to selectBank. createdEvent
 * is emitted last, once every subscription and observer is in place.
 */
package com.evneren.my4d.module.wallet.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.base.BaseActivity
import app.callback.MultiCallback
import app.callback2.DispatchCallback
import app.handler.DispatchHandler
import app.payment.AccountNameHandler
import app.payment.AccountNumberHandler
import app.payment.AddBankViewModel
import app.ui.binding.TripleSpinnerBinding
import app.ui.binding.accountNumberInput
import app.ui.binding.addBankButton
import app.ui.binding.bankInput
import app.ui.binding.holderNameInput
import com.evneren.my4d.R
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.server.response.WithdrawalMasterDataCover
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.throttleClicks

/**
 * Adds a bank account, opened from the withdraw screen (ClickCallback kind 11) with its master data
 * as "OBJECT": the bank is picked from the master data's bank options, then the holder's name and
 * the account number; a bank added is posted as ADD_BANK and the screen closes.
 */
class AddBankActivity : BaseActivity() {
    lateinit var binding: TripleSpinnerBinding

    val viewModel by viewModel<AddBankViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and above the typed overload is used; older versions read the extra untyped
        // and cast with as?, so a missing extra or one of another type gives null instead of
        // throwing.
        val masterData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("OBJECT", WithdrawalMasterDataCover::class.java)
        } else {
            intent?.getParcelableExtra<Parcelable>("OBJECT") as? WithdrawalMasterDataCover
        }
        binding = TripleSpinnerBinding.inflate(layoutInflater)
        setupBinding(binding)
        bindViewModel(viewModel)
        binding.bankInput.setCustomTextViewLabel(getString(R.string.bank_name))
        binding.holderNameInput.setCustomTextViewLabel(getString(R.string.account_holder_name))
        binding.accountNumberInput.setCustomTextViewLabel(getString(R.string.bank_account_number))
        binding.addBankButton.setText(R.string.add_bank)

        // With no master data or no bank options the null chain skips this call, and nothing is
        // handed to the view model.
        masterData?.bankOptions?.let { DispatchHandler(viewModel, 18).accept(it) }

        viewModel.subscribe(binding.bankInput.throttleClick, MultiCallback(viewModel, 20))
        viewModel.subscribe(binding.holderNameInput.textChanges(), AccountNameHandler(viewModel, 0))
        viewModel.subscribe(binding.accountNumberInput.textChanges(), AccountNumberHandler(viewModel, 0))
        // Add-button clicks pass through throttleClicks with a 500 ms window before they reach the
        // view model.
        viewModel.subscribe(throttleClicks(binding.addBankButton, 500L), DispatchCallback(viewModel, 12))
        viewModel.subscribe(viewModel.eventSubscribeManager.events) { viewModel.selectBank(it) }

        observe(viewModel.bankSpinnerEvent) {
            // Each bankSpinnerEvent value becomes the picker's "OBJECT" extra, the same key this
            // screen reads its own input from.
            startActivity(Intent(this, SpinnerPickerActivity::class.java).putExtra("OBJECT", it))
        }
        observe(viewModel.bankName) { binding.bankInput.setEditTextText(it) }
        observe(viewModel.bankValidation) { binding.bankInput.setValidateError(it) }
        observe(viewModel.nameValidation) { binding.holderNameInput.setValidateError(it) }
        observe(viewModel.numberValidation) { binding.accountNumberInput.setValidateError(it) }
        observe(viewModel.submitEvent) { finish() }

        // Emitted after every subscribe and observe call above, so the screen is fully wired when
        // this event fires.
        createdEvent.emit(Unit)
    }

    override fun showBackButton(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.add_bank)
}
