/*
 * Runs the deposit form screen by joining a view-binding layout to a Koin-provided
 * DepositViewModel. onCreate sets up two RecyclerViews: amount chips in a wrapping flex layout and
 * payment gateways in a two-column grid. View events (clicks, text changes, adapter item clicks,
 * the menu item and a document picker result) are sent to the view model through handler objects,
 * and many view-model streams are observed back into binders, dispatchers and navigators that
 * update the layout or act on the activity. The order in onCreate matters: the layout and
 * subscriptions exist before createdEvent is emitted.
 */
package com.evneren.my4d.module.wallet.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.auth.MultiCallback as BindingActionCallback
import app.adapter.NumAdapter2
import app.adapter.PaymentGatewayAdapter
import app.base.BaseActivity
import app.callback.MultiActionHandler
import app.callback.MultiCallback
import com.evneren.my4d.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.ui.binding.DetailFormBinding
import app.deposit.ui.DepositBankBinder
import app.deposit.ui.DepositEventHandler
import app.deposit.ui.DepositFieldBinder
import app.deposit.ui.DepositFileHandler
import app.deposit.ui.DepositHintBinder
import app.deposit.ui.DepositNavigator
import app.deposit.ui.DepositPickerLauncher
import app.deposit.ui.DepositResultHandler
import app.deposit.ui.DepositTextBinder
import app.deposit.ui.DepositVisibilityBinder
import app.dispatch.CallbackDispatcher as BindingDispatcher
import app.dispatch.ResultDispatcher
import app.dispatch.UiActionDispatcher
import app.callback2.CallbackDispatcher
import app.callback2.DispatchCallback
import handler.IndexedCallback
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.payment.AmountInputHandler
import app.payment.DepositConsumer
import app.payment.DepositViewModel
import app.payment.GatewaySelectHandler
import app.payment.PaymentIntentHandler
import app.payment.RateSelectHandler
import app.payment.ScreenEventHandler
import app.payment.UnitEventHandler
import util.createBehaviorSubject
import util.createBehaviorSubjectWithDefault
import util.createPublishSubject
import util.throttledClicks

class DepositActivity : BaseActivity() {

    /**
     * Resolved lazily by Koin on first access, which happens in onCreate through bindViewModel.
     */
    val viewModel: DepositViewModel by viewModel()
    /**
     * Assigned first thing in onCreate. Every later step reads it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailFormBinding

    /**
     * Anything pushed here reaches RateSelectHandler through the subscription in
     * bindViewPressEvent. As a BehaviorSubject, it replays its latest value to a late subscriber.
     */
    val copiedText: BehaviorSubject<String> = createBehaviorSubject()
    /**
     * Created with a default, so value is non-null. setupUI and bindViewPressEvent read the same
     * adapter instance, which means the item clicks come from the adapter that is on screen.
     */
    val chipAdapter: BehaviorSubject<NumAdapter2> = createBehaviorSubjectWithDefault(NumAdapter2())
    val gatewayAdapter: BehaviorSubject<PaymentGatewayAdapter> =
        createBehaviorSubjectWithDefault(PaymentGatewayAdapter())
    /**
     * A PublishSubject delivers only to current subscribers. It is subscribed in onCreate, before
     * any options menu exists to click.
     */
    val menuItemClick: PublishSubject<Unit> = createPublishSubject()
    /**
     * registerForActivityResult must run before the activity is started, and this field
     * initializer runs during construction. OpenDocument takes an array of MIME types and returns
     * a Uri, or null if the user cancels; that result goes to DepositFileHandler.
     */
    val filePickerLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.OpenDocument(),
            DepositFileHandler(this),
        )

    /**
     * The binding must be inflated before setupUI and setupBinding use it. The subscriptions in
     * bindViewPressEvent must be in place before createdEvent is emitted at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailFormBinding.inflate(layoutInflater)
        setupUI(binding)
        setupBinding(binding)

        bindViewModel(viewModel)

        // The screen context is pushed only after bindViewModel, so the view model is already
        // wired when it receives it.
        viewModel.screenContextSubject.onNext(screenContext())

        bindViewPressEvent()

        bindViewModelWithView()

        // Emitted last, after RateSelectHandler has subscribed to createdEvent, so the handler
        // gets it even if the subject keeps no value.
        createdEvent.onNext(Unit)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_more, menu)
        return true
    }

    /**
     * Only menu_more is turned into an event. Every item, including menu_more, still goes to
     * super, and super's answer is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_more -> {
                menuItemClick.onNext(Unit)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showBackButton(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.add_deposit)
    }

    private fun setupUI(viewBinding: DetailFormBinding) {
        viewBinding.apply {
            rvAmount.apply {
                // Turning off splitting stops two children from taking simultaneous touches, so
                // two chips cannot be pressed at once.
                isMotionEventSplittingEnabled = false
                // Tells RecyclerView that adapter changes do not change its own size, which lets
                // it skip a full relayout.
                setHasFixedSize(true)
                adapter = chipAdapter.value
                // Chips are laid out left to right and wrap to a new row when one is full, aligned
                // to the start.
                layoutManager = FlexboxLayoutManager(context).apply {
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.WRAP
                    justifyContent = JustifyContent.FLEX_START
                }
            }

            rvGateway.apply {
                isMotionEventSplittingEnabled = false
                setHasFixedSize(true)
                adapter = gatewayAdapter.value
                // Gateways are shown in a two-column grid. For example, six items make three
                // rows.
                layoutManager = GridLayoutManager(activityContext(), 2)
            }
        }
    }

    /**
     * Each view or subject stream is paired with a handler that holds the view model. The same
     * handler class appears with several streams, each with its own integer argument.
     */
    private fun bindViewPressEvent() {
        viewModel.subscribe(
            createdEvent,
            RateSelectHandler(viewModel, 1),
        )

        viewModel.subscribe(
            retryEvent,
            AmountInputHandler(viewModel, 2),
        )

        viewModel.subscribe(
            refreshEvent,
            ScreenEventHandler(viewModel, 0),
        )

        // throttledClicks(500L) passes a click and then ignores further clicks for 500 ms. For
        // example, taps at 0, 200 and 600 ms let through those at 0 and 600.
        viewModel.subscribe(
            binding.currencySelectionCardView.throttledClicks(500L),
            PaymentIntentHandler(viewModel, 0),
        )

        // Every text change of firstInput is forwarded with no throttling.
        viewModel.subscribe(
            binding.firstInput.textChanges(),
            AmountInputHandler(viewModel, 0),
        )

        viewModel.subscribe(
            chipAdapter.value!!.itemClick,
            RateSelectHandler(viewModel, 0),
        )

        viewModel.subscribe(
            menuItemClick,
            UnitEventHandler(viewModel, 0),
        )

        viewModel.subscribe(
            gatewayAdapter.value!!.itemClick,
            GatewaySelectHandler(viewModel, 0),
        )

        // This uses the binding's throttleClick property rather than throttledClicks(500L).
        viewModel.subscribe(
            binding.secondInput.throttleClick,
            DepositConsumer(viewModel, 0),
        )

        viewModel.subscribe(
            binding.qrVisibilityImageView.throttledClicks(500L),
            ScreenEventHandler(viewModel, 1),
        )

        viewModel.subscribe(
            binding.copyImageView.throttledClicks(500L),
            AmountInputHandler(viewModel, 1),
        )

        viewModel.subscribe(
            copiedText,
            RateSelectHandler(viewModel, 2),
        )

        viewModel.subscribe(
            binding.uploadReceiptImage.throttledClicks(500L),
            UnitEventHandler(viewModel, 1),
        )

        viewModel.subscribe(
            binding.removeFileImageView.throttledClicks(500L),
            GatewaySelectHandler(viewModel, 1),
        )

        viewModel.subscribe(
            binding.submitButton.throttledClicks(500L),
            DepositConsumer(viewModel, 1),
        )

        viewModel.subscribe(
            binding.contactSupportButton.throttledClicks(500L),
            ScreenEventHandler(viewModel, 2),
        )

        // The view model's own event stream is routed back through a handler, keeping it alive for
        // the activity's lifetime.
        viewModel.subscribe(
            viewModel.eventSubscribeManager.events,
            PaymentIntentHandler(viewModel, 2),
        )
    }

    /**
     * Each view-model stream is observed with a target that updates the binding, the activity or
     * both. Navigation, text, hint, field, visibility and bank streams each come in pairs or sets,
     * separated by the integer argument.
     */
    private fun bindViewModelWithView() {
        with(viewModel) {
            observe(navigationEvent, DepositNavigator(this@DepositActivity, 1))
            observe(resultEvent, DepositResultHandler(this@DepositActivity, 0))
            observe(callbackEvent, IndexedCallback(this@DepositActivity, 7))
            observe(multiActionEvent, MultiActionHandler(this@DepositActivity, 9))
            observe(depositEvent, DepositEventHandler(this@DepositActivity, 1))
            observe(pickerEvent, DepositPickerLauncher(this@DepositActivity, 0))
            observe(secondaryNavigationEvent, DepositNavigator(this@DepositActivity, 2))
            observe(secondaryResultEvent, DepositResultHandler(this@DepositActivity, 1))
            observe(primaryText, DepositTextBinder(binding, 0))
            observe(dispatchState, DispatchCallback(binding, 6))
            observe(resultState, ResultDispatcher(8, binding, this@DepositActivity))
            observe(uiActionState, UiActionDispatcher(8, binding, this@DepositActivity))
            observe(primaryHint, DepositHintBinder(binding, this@DepositActivity, 0))
            observe(navigationState, DepositNavigator(this@DepositActivity, 0))
            observe(primaryField, DepositFieldBinder(binding, 0))
            observe(bindingActionState, BindingActionCallback(7, binding, this@DepositActivity))
            observe(eventState, DepositEventHandler(this@DepositActivity, 0))
            observe(secondaryText, DepositTextBinder(binding, 1))
            observe(bankDetail, DepositBankBinder(binding, this@DepositActivity, 1))
            observe(multiState, MultiCallback(binding, 12))
            observe(secondaryVisibility, DepositVisibilityBinder(binding, 1))
            observe(callbackState, CallbackDispatcher(binding, 8))
            observe(pickerState, DepositPickerLauncher(this@DepositActivity, 1))
            observe(secondaryHint, DepositHintBinder(binding, this@DepositActivity, 1))
            observe(navigationTarget, DepositNavigator(this@DepositActivity, 3))
            observe(secondaryField, DepositFieldBinder(binding, 1))
            observe(switchState, IndexedCallback(binding, 8))
            // The file request gets its own DepositFileHandler instance, separate from the one
            // that receives the picker result.
            observe(fileRequest, DepositFileHandler(this@DepositActivity))
            observe(bindingDispatchState, BindingDispatcher(6, binding, this@DepositActivity))
            observe(bankInfo, DepositBankBinder(binding, this@DepositActivity, 0))
            observe(primaryVisibility, DepositVisibilityBinder(binding, 0))
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
