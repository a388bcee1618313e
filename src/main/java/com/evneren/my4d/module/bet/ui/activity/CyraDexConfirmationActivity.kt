/*
 * Shows a confirmation screen for a bet described by a CustomPlaceBetParam read from the launching
 * intent. The bet numbers appear in a ten-column grid and a summary list sits beneath them. The
 * parameter and both adapters are kept in relays, and the item relays carry row events into view
 * model consumers alongside the confirm button. View model outputs update the binding and this
 * activity. The summary adapter's state is saved to and restored from the activity's Bundle.
 */
package com.evneren.my4d.module.bet.ui.activity

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import adapter.BetListSink
import adapter.BetListView
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.bet.CyraDexViewModel
import callback.AdapterCallback
import com.evneren.my4d.R
import com.evneren.my4d.server.body.CustomPlaceBetParam
import app.ui.binding.ActionPanelBinding
import app.dispatch.ActionDispatcher
import app.dispatch.CallbackAdapter
import app.dispatch.DispatchCallback
import app.dispatch.ResultHandler2
import app.dispatch.IntentExtras
import app.dispatch.ResultConsumer
import app.dispatch.ResultDispatcher
import app.dispatch.ResultHandler
import app.dispatch.UiActionDispatcher
import app.dispatch.UiEventConsumer
import app.view.ViewFinder
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.ButtonTextHelper

class CyraDexConfirmationActivity : BaseActivity() {

    private lateinit var binding: ActionPanelBinding
    override fun getToolbarTitle(): String = getString(R.string.bet_confirmation_title)

    private val viewModel: CyraDexViewModel by viewModel()
    /**
     * This behaviour relay keeps the latest parameter. It is filled before the view model
     * subscribes, and the subscription still receives that value.
     */
    private val placeBetParamSubject: BehaviorRelay<CustomPlaceBetParam> = ButtonTextHelper.newSubject()
    /**
     * It starts with an empty BetListSink, so its value is non-null when it is set as the grid
     * adapter.
     */
    val betAdapter: BehaviorRelay<BetListSink> = ButtonTextHelper.newSubjectWithDefault(BetListSink())
    /**
     * This stays empty until onCreate creates the summary adapter. Save and restore read its value
     * with a null-safe call.
     */
    private val summaryAdapter: BehaviorRelay<BetListView> = ButtonTextHelper.newSubject()

    private val amountRelay: PublishRelay<Int> = ButtonTextHelper.newEventSubject()
    private val flagRelay: PublishRelay<Int> = ButtonTextHelper.newEventSubject()
    private val selectedIndexRelay: PublishRelay<Int> = ButtonTextHelper.newEventSubject()
    private val closeRelay: PublishRelay<Int> = ButtonTextHelper.newEventSubject()

    // The names the row callbacks (AdapterCallback) and the dispatchers give the relays and lists
    // above: a tap on a round shows its A amounts, edit and remove go back to the entry screen.
    val itemClickedRelay: PublishRelay<Int> get() = amountRelay
    val itemEditedRelay: PublishRelay<Int> get() = flagRelay
    val itemRemovedRelay: PublishRelay<Int> get() = closeRelay
    val adapterSubject: BehaviorRelay<BetListView> get() = summaryAdapter

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the bet parameter passed under the "OBJECT" extra
        intent?.let { launchIntent ->
            val type: KClass<*> = CustomPlaceBetParam::class
            // On API 33 and later the parameter is read through IntentExtras. Earlier versions use
            // the deprecated getParcelableExtra followed by a safe cast, so a missing or
            // differently typed extra gives null.
            val extra: Any? = when {
                type == String::class -> launchIntent.getStringExtra("OBJECT")
                type == Int::class -> launchIntent.getIntExtra("OBJECT", 0)
                type == Double::class -> launchIntent.getDoubleExtra("OBJECT", 0.0)
                type == Boolean::class -> launchIntent.getBooleanExtra("OBJECT", false)
                Parcelable::class.java.isAssignableFrom(CustomPlaceBetParam::class.java) -> {
                    if (Build.VERSION.SDK_INT >= 33) {
                        IntentExtras.getCustomPlaceBetParam(launchIntent)
                    } else {
                        @Suppress("DEPRECATION")
                        launchIntent.getParcelableExtra<Parcelable>("OBJECT") as? CustomPlaceBetParam
                    }
                }
                else -> null
            }
            (extra as? CustomPlaceBetParam)?.let { placeBetParamSubject.accept(it) }
        }

        val inflatedBinding = ActionPanelBinding.inflate(layoutInflater)
        val rv = inflatedBinding.rvBetList
        // Ten items fit on each row. Turning off motion event splitting keeps a multi-finger touch
        // from reaching two items at once, and the summary list below does the same.
        rv.setLayoutManager(GridLayoutManager(getActivityContext(), 10))
        rv.setMotionEventSplittingEnabled(false)
        rv.setAdapter(betAdapter.value)

        // The summary adapter's row callbacks are bound to this activity, so row events come back
        // through the relays it exposes.
        summaryAdapter.accept(BetListView(AdapterCallback(this, 2)))
        val rvBetSummaryList = inflatedBinding.summaryLayout.rvBetSummaryList
        rvBetSummaryList.setLayoutManager(LinearLayoutManager(getActivityContext(), 1, false))
        rvBetSummaryList.setMotionEventSplittingEnabled(false)
        rvBetSummaryList.setAdapter(summaryAdapter.value)

        binding = inflatedBinding
        setupBinding(inflatedBinding)

        bindViewModel(viewModel)
        val viewFinder = ViewFinder(this@CyraDexConfirmationActivity, binding)
        viewModel.colorUtilsSubject.accept(getColorUtils())
        // The relay already holds the parameter, so this subscription gets it straight away,
        // before the created event below.
        viewModel.subscribe(placeBetParamSubject, UiEventConsumer(viewModel, 22))
        viewModel.subscribe(createdSubject, ResultHandler(viewModel, 22))
        // Index, amount, flag and close events each go to a separate consumer on the view model.
        // The confirm button is passed through throttleClicks with a 500 ms window.
        viewModel.subscribe(selectedIndexRelay, CallbackAdapter(viewModel, 19))
        viewModel.subscribe(amountRelay, DispatchCallback(viewModel, 20))
        viewModel.subscribe(flagRelay, ResultConsumer(viewModel, 19))
        viewModel.subscribe(
            ButtonTextHelper.throttleClicks(binding.confirmButton, 500L),
            ActionDispatcher(viewModel, 20)
        )
        viewModel.subscribe(closeRelay, ResultHandler2(viewModel, 19))

        subscribeOutput(viewModel.betNumberSubject, ResultConsumer(binding, 18))
        subscribeOutput(viewModel.numberSetsSubject, ActionDispatcher(this, 19))
        // Both of these dispatchers receive the binding and this activity.
        subscribeOutput(viewModel.roundDataSubject, ResultDispatcher(5, binding, this))
        subscribeOutput(viewModel.totalBetAmountSubject, UiActionDispatcher(4, binding, this))

        subscribeOutput(viewModel.aDataSubject, UiEventConsumer(this, 20))
        subscribeOutput(viewModel.integerSubject, ResultHandler(this, 20))
        subscribeOutput(viewModel.betCoverSubject, CallbackAdapter(this, 17))
        subscribeOutput(viewModel.unitSubject, DispatchCallback(this, 17))

        // This is fired last, so the created consumer runs only after every output above is
        // connected.
        createdSubject.accept(Unit)
    }

    /**
     * This runs after onCreate, so the summary adapter is already in the relay when its state is
     * restored. An empty relay simply skips the restore.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        summaryAdapter.value?.restoreState(savedInstanceState)
    }

    /**
     * The summary adapter writes its state into the same Bundle, after super has stored the view
     * state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        summaryAdapter.value?.saveState(outState)
    }

    override fun showBackButton() = true
}
