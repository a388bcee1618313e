/*
 * Sets up the money-transfer screen around a GalleryViewModel. It puts an optional "STRING" intent
 * extra into the name relay, then inflates and binds the layout. It then subscribes the view model
 * to the phone text, the amount text and throttled taps on the transfer button, and observes the
 * view model's balance, country, error and success streams back onto the views. The country stored
 * in the session, if one is found, is emitted into both selectedCountry and mobileCountry.
 * createdEvent is emitted only after all of this wiring is in place.
 */
package com.evneren.my4d.module.wallet.ui.activity

import android.os.Bundle
import app.base.BaseActivity
import app.ui.binding.TransferBinding
import app.callback.MultiActionHandler
import app.callback.MultiCallback
import callback2.ClickCallback
import app.callback2.DispatchCallback
import com.evneren.my4d.R
import app.core.SessionManager
import app.dispatch.ProfileInput
import app.dispatch.ResultDispatcher
import app.dispatch.UiConsumer
import app.dispatch.DispatchHandler as ViewDispatchHandler
import app.handler.DispatchHandler
import app.handler2.ActionDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.payment.GalleryViewModel
import util.createStateRelay
import util.throttleClicks

class TransferActivity : BaseActivity() {
    lateinit var binding: TransferBinding

    val viewModel by viewModel<GalleryViewModel>()

    val name = createStateRelay<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra skips the emit, so the name relay is left without a value.
        intent?.getStringExtra("STRING")?.let {
            name.emit(it)
        }
        // The binding must be assigned here, before setupBinding and ProfileInput read it, because
        // reading a lateinit property earlier throws.
        binding = TransferBinding.inflate(layoutInflater)
        setupBinding(binding)
        bindViewModel(viewModel)

        ProfileInput(this, binding)

        viewModel.lifecycleProvider.emit(getLifecycleProvider())
        viewModel.subscribe(name, MultiCallback(viewModel, 22))

        // Both relays receive the same country. When the lookup returns null, neither relay is
        // emitted here.
        SessionManager.findSelectedCountry(viewModel.session)?.let { country ->
            viewModel.selectedCountry.emit(country)
            viewModel.mobileCountry.emit(country)
        }

        // The phone text is passed through unchanged, while the amount text below is mapped to a
        // String first.
        viewModel.subscribe(binding.phoneEditText.textChanges(), DispatchCallback(viewModel, 14))
        viewModel.subscribe(binding.amountEditText.textChanges().map { it.toString() }, viewModel.amount)
        viewModel.subscribe(throttleClicks(binding.transferButton, 500L), ClickCallback(viewModel, 19))

        observe(this.viewModel.balance, MultiActionHandler(binding, 10))
        observe(this.viewModel.mobileCountry, ResultDispatcher(9, this, binding))
        observe(this.viewModel.selectedCountry, ActionDispatcher(binding, 13))
        observe(this.viewModel.amountError, UiConsumer(8, binding, this))
        observe(this.viewModel.mobileError, ViewDispatchHandler(9, binding, this))
        observe(this.viewModel.transferSuccess, DispatchHandler(this, 13))

        // Signal that the screen has been set up
        this.createdEvent.emit(Unit)
    }
    override fun showBackButton(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.transfer)
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
