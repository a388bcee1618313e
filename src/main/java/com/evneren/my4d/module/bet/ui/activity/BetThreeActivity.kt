/*
 * Runs a bet entry screen where numbers are typed on an on-screen custom keyboard and the view
 * model works out the selection and the total. User events are each passed to the view model with
 * viewModel.subscribe: lifecycle signals, the back press, the menu tap, button clicks and text
 * edits. View model streams come back to the binding or this activity through subscribeOutput. All
 * of this wiring happens in onCreate before createdSubject fires, so the first load reaches every
 * subscriber.
 */
package com.evneren.my4d.module.bet.ui.activity

import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.core.Observable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.base.BaseActivity
import app.bet.BetThreeInputConsumer
import app.bet.BetThreeLoadConsumer
import app.bet.BetThreeViewModel
import app.dispatch.AuthCallbacks
import com.evneren.my4d.R
import app.ui.binding.BetFormBinding
import app.dispatch.CallbackAdapter
import app.dispatch.DispatchCallback
import app.dispatch.ResultHandler2
import app.dispatch.ResultHandler
import app.dispatch.UiEventConsumer
import listeners.BetThreeStateUpdater
import listeners.BetThreeViewUpdater
import listeners.InputFocusListener
import listeners.InputTextWatcher
import listeners.InputTouchListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.ButtonTextHelper

class BetThreeActivity : BaseActivity() {

    private lateinit var binding: BetFormBinding
    override fun getToolbarTitle(): String = getString(R.string.bet_three_title)

    private val viewModel: BetThreeViewModel by viewModel()

    private val backPressRelay: PublishRelay<Boolean> = ButtonTextHelper.newEventSubject()
    private val menuClickRelay: PublishRelay<Unit> = ButtonTextHelper.newEventSubject()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * While the custom keyboard is showing, back is sent to the view model as a false event and
     * the screen stays open. The normal back handling runs only once the keyboard is GONE.
     */
    override fun onBackPressed() {
        if (binding.betThreeKeyboard.visibility == View.GONE) {
            super.onBackPressed()
            return
        }
        backPressRelay.accept(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Input is typed only through the custom keyboard, never the soft keyboard
        val inflatedBinding = BetFormBinding.inflate(layoutInflater).apply {
            // Text selection stays on so the cursor can be placed by touch, and
            // showSoftInputOnFocus off stops the system keyboard from opening. The focus, touch
            // and text listeners get the binding so they can work with the custom keyboard.
            betThreeInputEditText.setRawInputType(1)
            betThreeInputEditText.setTextIsSelectable(true)
            betThreeInputEditText.showSoftInputOnFocus = false
            betThreeInputEditText.setOnFocusChangeListener(InputFocusListener(this))
            betThreeInputEditText.setOnTouchListener(InputTouchListener(this@BetThreeActivity, this))
            betThreeInputEditText.addTextChangedListener(InputTextWatcher(this))
        }
        // setupBinding gets the binding directly because the lateinit field is set only on the
        // next line. The field must not be read before then, and onBackPressed reads it.
        setupBinding(inflatedBinding)
        binding = inflatedBinding

        bindViewModel(viewModel)
        val viewFinder = AuthCallbacks(this@BetThreeActivity, binding, 6)
        viewModel.colorUtilsSubject.accept(getColorUtils())
        // Created, resumed and refresh signals are merged into one stream. The load consumer
        // therefore runs on first creation, again on every resume and on each refresh.
        viewModel.subscribe(
            Observable.merge(createdSubject, resumedSubject, refreshSubject),
            BetThreeLoadConsumer(viewModel, 0)
        )
        viewModel.subscribe(menuClickRelay, BetThreeLoadConsumer(viewModel, 1))
        viewModel.subscribe(backPressRelay, BetThreeInputConsumer(viewModel, 0))
        // Each button stream comes from throttleClicks with a 500 ms window. The keyboard toggle
        // uses the keyboard's own getToggleThrottleClick stream instead.
        viewModel.subscribe(ButtonTextHelper.throttleClicks(binding.buyButton, 500L), ResultHandler2(viewModel, 20))
        viewModel.subscribe(ButtonTextHelper.throttleClicks(binding.clearButton, 500L), UiEventConsumer(viewModel, 23))
        viewModel.subscribe(binding.betThreeKeyboard.getToggleThrottleClick(), ResultHandler(viewModel, 23))
        viewModel.subscribe(
            ButtonTextHelper.throttleClicks(binding.refreshImageView, 500L),
            CallbackAdapter(viewModel, 20)
        )
        viewModel.subscribe(
            ButtonTextHelper.throttleClicks(binding.checkOrderImageView, 500L),
            DispatchCallback(viewModel, 21)
        )
        viewModel.subscribe(
            ButtonTextHelper.throttleClicks(binding.absCardView, 500L),
            BetThreeLoadConsumer(viewModel, 2)
        )
        // RxBinding's textChanges emits the current text as soon as it is subscribed and then each
        // edit. The consumer therefore also receives the starting text.
        viewModel.subscribe(binding.betThreeInputEditText.textChanges(), BetThreeInputConsumer(viewModel, 1))

        subscribeOutput(viewModel.absEnabled, DispatchCallback(binding, 18))
        subscribeOutput(viewModel.totalAmountText, BetThreeViewUpdater(binding, 1))
        subscribeOutput(viewModel.selectedNumbers, BetThreeStateUpdater(binding, 1))

        subscribeOutput(viewModel.numberText, BetThreeViewUpdater(binding, 0))
        subscribeOutput(viewModel.hasLoaded, BetThreeStateUpdater(binding, 0))
        subscribeOutput(viewModel.isSelected, ResultHandler2(this, 18))
        subscribeOutput(viewModel.betTwoData, UiEventConsumer(this, 21))

        // This is fired last, after every input and output subscription above, so the load it
        // triggers reaches all of them.
        createdSubject.accept(Unit)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main_login, menu)
        return true
    }

    /**
     * Only the complete button is forwarded to the view model. Every item, including that one,
     * still goes to super, and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.button_complete -> menuClickRelay.accept(Unit)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showBackButton() = true
}
