/*
 * Builds and wires a two-pane screen: a filter form on one side (two spinner inputs plus reset and
 * search buttons) and a swipe-to-refresh list on the other. createBinding inflates the layout and
 * assembles the TwoPaneBinding, and onViewCreated reads that binding back. onViewCreated then
 * routes view and lifecycle streams into the view model through integer-coded consumer objects,
 * and routes view-model streams back to callbacks that update the binding. onResume and
 * setMenuVisibility feed resumeEvent and visibleEvent, which reach the view model only after
 * onViewCreated has subscribed them.
 */
package app.dispatch

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.jakewharton.rxrelay3.BehaviorRelay
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.account.BonusCommissionViewModel
import app.account.EventConsumer
import app.account.InputConsumer
import app.account.LoadConsumer
import app.account.StateConsumer
import app.account.UpdateConsumer
import app.commission.BonusCommissionAdapter
import app.base.BaseCustomAdapter
import app.base.BaseFragment
import app.ui.binding.SpinnerFormBinding
import app.ui.binding.SwipeRecyclerBinding
import app.ui.binding.TwoPaneBinding
import app.ui.binding.resetButton
import app.ui.binding.searchButton
import app.util.createSubject
import app.util.createEventSubject
import util.throttleClicks
import app.widget.CountryFragment2
import com.evneren.my4d.common.view.CustomSpinnerEditText
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class BonusCommissionFragment : BaseFragment() {

    private val viewModel: BonusCommissionViewModel by viewModel()
    /**
     * The relay is created holding an adapter, so adapter.value is already set when onViewCreated
     * reads it.
     */
    val adapter: BehaviorRelay<BonusCommissionAdapter> = createSubject(BonusCommissionAdapter())

    /**
     * Looks up each required child in turn, recording the ID being searched before each lookup, so
     * the first missing view is named in the thrown exception.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131427433, group, false)
        // Tracks the root-level child being searched; it still holds the filter ID if the filter
        // view itself is absent.
        var missingId = 2131231045
        val filterView = ViewBindings.findChildViewById<View>(view, 2131231045)
        if (filterView != null) {
            // Tracks the filter child being searched; it is updated before each lookup so the
            // throw below names the first one that was null.
            var childId = 2131231165
            val firstInput = ViewBindings.findChildViewById<CustomSpinnerEditText>(filterView, 2131231165)
            if (firstInput != null) {
                childId = 2131231569
                val resetButton = ViewBindings.findChildViewById<MaterialButton>(filterView, 2131231569)
                if (resetButton != null) {
                    childId = 2131231600
                    val searchButton = ViewBindings.findChildViewById<MaterialButton>(filterView, 2131231600)
                    if (searchButton != null) {
                        childId = 2131231741
                        val secondInput = ViewBindings.findChildViewById<CustomSpinnerEditText>(filterView, 2131231741)
                        if (secondInput != null) {
                            // The filter view must be a LinearLayout, or this cast throws instead
                            // of the missing-view exception.
                            val leftBinding = SpinnerFormBinding(
                                filterView as LinearLayout, firstInput, resetButton, searchButton, secondInput
                            )
                            // Switched to the list ID before the lookup, so the throw below
                            // reports the list rather than the filter.
                            missingId = 2131231331
                            val listView = ViewBindings.findChildViewById<View>(view, 2131231331)
                            if (listView != null) {
                                val rightBinding = SwipeRecyclerBinding.bind(listView)
                                return TwoPaneBinding(view as LinearLayout, leftBinding, rightBinding)
                            }
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    }
                }
            }
            // Reached when any of the four filter children is missing.
            val resourceName = filterView.resources.getResourceName(childId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Reached only when the filter view itself is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /** Each time the screen comes back to the front. */
    val resumeEvent = createEventSubject<Unit>()

    override fun onResume() {
        super.onResume()
        resumeEvent.accept(Unit)
    }

    /** The view model's messages show on this screen. */
    private fun headerBtnEvent(viewModel: BonusCommissionViewModel) = bindViewModel(viewModel)

    /** The name this screen is tracked under. */
    private fun getTrack(): String = screenName

    /**
     * Only a true value emits visibleEvent, which goes to EventConsumer with code 1.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            visibleEvent.accept(Unit)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This relies on createBinding's TwoPaneBinding being in place; the list gets the relay's
        // adapter before the scroll listener is added.
        val recycler = (this.binding!! as TwoPaneBinding).rightBinding.list
        recycler.setAdapter(adapter.value)
        val customAdapter = adapter.value as BaseCustomAdapter<*>
        recycler.addOnScrollListener(CountryFragment2(customAdapter, eventLiveData))

        headerBtnEvent(viewModel)

        val inputBinding = this.binding!! as TwoPaneBinding
        val inputViewModel = viewModel
        BonusCommissionInput(this, inputBinding)
        // The screen name is pushed before any stream is subscribed.
        inputViewModel.trackEvent.accept(getTrack())
        // The same consumer class is paired with different integer codes, for example
        // EventConsumer with 1 and 2, so the class and code together determine the subscription.
        inputViewModel.subscribe(visibleEvent, EventConsumer(inputViewModel, 1))
        inputViewModel.subscribe(adapter.value!!.itemClick, DispatchCallback(inputViewModel, 4))
        inputViewModel.subscribe(refreshEvent, ResultConsumer(inputViewModel, 3))
        inputViewModel.subscribe(retryEvent, UpdateConsumer(inputViewModel, 1))
        inputViewModel.subscribe(resumeEvent, LoadConsumer(inputViewModel, 1))
        inputViewModel.subscribe(eventLiveData, EventConsumer(inputViewModel, 2))

        val fBinding = inputBinding.leftBinding
        inputViewModel.subscribe(fBinding.firstInput.throttleClick, InputConsumer(inputViewModel, 2))
        inputViewModel.subscribe(fBinding.secondInput.throttleClick, UpdateConsumer(inputViewModel, 0))
        inputViewModel.subscribe(fBinding.secondInput.textChanges(), StateConsumer(inputViewModel, 0))
        inputViewModel.subscribe(fBinding.firstInput.textChanges(), InputConsumer(inputViewModel, 0))
        // The reset click passes 0L to throttleClicks and the search click passes 250L.
        inputViewModel.subscribe(throttleClicks(fBinding.resetButton, 0L), StateConsumer(inputViewModel, 1))
        inputViewModel.subscribe(throttleClicks(fBinding.searchButton, 250L), InputConsumer(inputViewModel, 1))

        val rightBinding = this.binding!! as TwoPaneBinding
        val localViewModel = viewModel

        // Each view-model stream is observed with a callback bound to this fragment. Dispatchers
        // that write to the views also receive the binding.
        observe(localViewModel.commissionHistory, CallbackAdapter(this, 0))
        observe(localViewModel.commissionSummary, DispatchCallback(this, 0))
        observe(localViewModel.isLoading, ResultConsumer(this, 0))
        // The rows loaded so far; a load leaves the picked dates in their fields.
        observe(localViewModel.listState, DispatchCallback(this, 0))
        // These three reads of binding return the same TwoPaneBinding, so both panes' callbacks
        // share one object.
        observe(localViewModel.firstInputState, ResultDispatcher(0, rightBinding, this))
        observe(localViewModel.secondInputState, UiActionDispatcher(0, rightBinding, this))

        val leftBinding2 = this.binding!! as TwoPaneBinding
        val selectionViewModel = viewModel

        // Picker events receive the binding so the chosen dates can be written into the filter
        // inputs.
        observe(selectionViewModel.selectedCommission, ResultHandler(this, 0))
        observe(selectionViewModel.firstPickerEvent, BindingObserver(0, this, leftBinding2))
        observe(selectionViewModel.secondPickerEvent, BindingObserver2(0, this, leftBinding2))
    }
}
