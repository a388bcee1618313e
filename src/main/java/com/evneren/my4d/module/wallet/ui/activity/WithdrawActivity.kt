/*
 * Sets up the withdrawal screen around a WithdrawViewModel. It parses an optional "OPEN_TYPE"
 * extra into OpenType2 and binds the layout. It then subscribes the view model to screen sources:
 * createdEvent, the open type, amount text, throttled taps on the bank, submit, refresh and
 * balance-visibility views, the view model's own event bus, and two public relays. It observes
 * balance, bank, error and event streams back onto the binding or the activity. Submit taps and
 * confirmWithdrawSubject go to the same DispatchCallback(viewModel, 15). createdEvent is emitted
 * as the last step of onCreate.
 */
package com.evneren.my4d.module.wallet.ui.activity

import android.os.Bundle
import app.base.BaseActivity
import app.ui.binding.WithdrawBinding
import app.callback.MultiActionHandler
import app.callback.MultiCallback
import app.callback2.CallbackDispatcher
import callback2.ClickCallback
import app.callback2.DispatchCallback
import com.evneren.my4d.R
import app.dispatch.UiActionDispatcher
import app.dispatch.UiConsumer
import app.dispatch.CallbackDispatcher as ViewCallbackDispatcher
import app.dispatch.DispatchHandler as ViewDispatchHandler
import input.RegisterInputListener
import app.model.OpenType2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.payment.BalanceHandler
import app.payment.CurrencyHandler
import app.payment.WithdrawActionHandler
import app.payment.WithdrawInputHandler
import app.payment.WithdrawViewModel
import util.createEventRelay
import util.createStateRelay
import util.throttleClicks

class WithdrawActivity : BaseActivity() {
    lateinit var binding: WithdrawBinding

    val viewModel by viewModel<WithdrawViewModel>()

    /**
     * This is a state relay, while click and confirmWithdrawSubject are event relays.
     */
    val openType = createStateRelay<OpenType2>()
    /**
     * This relay is public and is consumed only by ClickCallback(viewModel, 20) below. No code in
     * this class emits into it.
     */
    val click = createEventRelay<Unit>()
    /** The confirmed withdrawal from its dialog (the app.ui.adapter MultiCallback's onSubmit). */
    val confirmWithdrawSubject = createEventRelay<Unit>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.getStringExtra("OPEN_TYPE")?.let {
            // Unknown open types are ignored
            try {
                // valueOf needs the exact, case-sensitive constant name. On any other string the
                // catch prints the trace and openType gets no value.
                openType.emit(OpenType2.valueOf(it))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        binding = WithdrawBinding.inflate(layoutInflater)
        setupBinding(binding)
        bindViewModel(viewModel)

        RegisterInputListener(this, binding)

        // This subscribes to createdEvent before it is emitted at the end of onCreate. The emission
        // therefore reaches this handler only after every other subscription and observer below is
        // wired.
        viewModel.subscribe(createdEvent, CurrencyHandler(viewModel, 0))
        // The same handler classes are reused with different integers for different sources:
        // BalanceHandler 0/1, CurrencyHandler 0/1 and WithdrawInputHandler 0/1.
        viewModel.subscribe(openType, BalanceHandler(viewModel, 0))
        viewModel.subscribe(binding.amountEditText.textChanges(), WithdrawInputHandler(viewModel, 0))
        viewModel.subscribe(throttleClicks(binding.addBankLinearLayout, 500L), MultiCallback(viewModel, 23))
        viewModel.subscribe(throttleClicks(binding.submitButton, 500L), DispatchCallback(viewModel, 15))
        viewModel.subscribe(throttleClicks(binding.removeBankLayout, 500L), CurrencyHandler(viewModel, 1))
        viewModel.subscribe(click, ClickCallback(viewModel, 20))
        viewModel.subscribe(throttleClicks(binding.refreshImageView, 500L), WithdrawActionHandler(viewModel, 1))
        viewModel.subscribe(throttleClicks(binding.balanceVisibilityImageView, 500L), BalanceHandler(viewModel, 1))
        // The view model's own event bus is fed back into it through an activity-side
        // subscription.
        viewModel.subscribe(viewModel.eventBus.events, WithdrawInputHandler(viewModel, 1))
        viewModel.subscribe(confirmWithdrawSubject, DispatchCallback(viewModel, 15))

        observe(this.viewModel.balance, MultiActionHandler(binding, 11))
        observe(this.viewModel.bankList, CallbackDispatcher(binding, 10))
        observe(this.viewModel.selectedBank, UiActionDispatcher(9, this, binding))
        observe(this.viewModel.amountError, UiConsumer(9, binding, this))
        observe(this.viewModel.bankError, ViewDispatchHandler(10, binding, this))
        observe(this.viewModel.bankAccount, ViewCallbackDispatcher(8, binding, this))
        // These last three observers receive the activity rather than the binding.
        observe(this.viewModel.addBankEvent, ClickCallback(this, 11))
        observe(this.viewModel.removeBankEvent, MultiActionHandler(this, 12))
        observe(this.viewModel.withdrawSuccessEvent, CallbackDispatcher(this, 11))

        // Signal that the screen has been set up
        this.createdEvent.emit(Unit)
    }

    override fun showBackButton(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.withdraw)
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
