/*
 * Drives a bet-entry screen: it reads an optional ReBetCover from the launching intent, builds the
 * screen's binding, and attaches the list adapters that it keeps in relays. Taps, keypad keys and
 * the activity's own relays are passed as inputs to CyraDexViewModel2 through small consumer
 * classes. The view model's state and one-shot events come back through observer classes that
 * redraw the binding. onCreate has a fixed order: binding, then inputs, then outputs, and
 * createdEvent last. Helper methods let those observers recolour selection boxes, reset the
 * number-set cells and block touches on a list.
 */
package com.evneren.my4d.module.bet.ui.activity

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import adapter.AmountAdapter
import adapter.BetListView
import adapter.BoxAdapter
import adapter.NumberSetAdapter
import android.animation.LayoutTransition
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.core.ResourceProvider
import com.evneren.my4d.server.response.ReBetCover
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.dispatch.ActionCallback
import common.ActivityBindingCallback
import common.ActivityCallback
import app.dispatch.ArgumentExtras
import common.BindingCallback
import common.BindingTextCallback
import common.BindingViewCallback
import common.IndexedBindingCallback
import common.ValueCallback
import app.ui.binding.MainScreenBinding
import model.SelectionState
import observer.BetOneAdapterObserver
import observer.BetOneBindingObserver
import observer.BetOneCardObserver
import observer.BetOneDataObserver
import observer.BetOneEventObserver
import observer.BetOneListObserver
import observer.BetOneOptionObserver
import observer.BetOneScreenObserver
import observer.BetOneTextObserver
import observer.BetOneViewObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import shared.IndexedCallback
import util.defaultSubject
import util.emptySubject
import util.eventSubject
import util.throttleClick
import app.bet.BetEventConsumer
import app.bet.CyraDexEventConsumer
import app.bet.CyraDexKeyConsumer as CyraDexRecyclerConsumer
import app.bet.CyraDexUiConsumer
import app.bet.CyraDexViewModel2
import app.bet.BetStateConsumer
import app.bet.BetThreeClickConsumer
import app.bet.BetThreeOptionConsumer as PlaceBetConsumer

/**
 * Holds its adapters and event streams in RxRelay fields so that the consumer and observer
 * classes, which get `this`, can reach them.
 */
class CyraDexActivity : BaseActivity() {

    /** The two buttons of a dialog this screen shows with DependencyGraphBuilder / ReferrerHandler kind 1. */
    val primaryActionRelay: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = io.reactivex.rxjava3.subjects.PublishSubject.create()
    val secondaryActionRelay: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    /**
     * Koin's viewModel delegate resolves the instance lazily, on first access, which here is
     * bindViewModel in onCreate.
     */
    val viewModel by viewModel<CyraDexViewModel2>()

    /**
     * A BehaviorRelay replays its latest value to each new subscriber, so the cover accepted early
     * in onCreate still reaches CyraDexUiConsumer when it subscribes later.
     */
    val coverRelay: BehaviorRelay<ReBetCover> = emptySubject()
    /**
     * The three option adapters are built with the activity and never replaced, so onCreate and
     * setupBetList read them back through value.
     */
    val firstAdapterRelay: BehaviorRelay<NumberSetAdapter> = defaultSubject(NumberSetAdapter())
    val secondAdapterRelay: BehaviorRelay<BoxAdapter> = defaultSubject(BoxAdapter())
    val thirdAdapterRelay: BehaviorRelay<AmountAdapter> = defaultSubject(AmountAdapter())
    /**
     * Filled once in onCreate with the bet list adapter; the save and restore hooks read it
     * null-safely.
     */
    val rvAdapterRelay: BehaviorRelay<BetListView> = emptySubject()
    @JvmField val numberRelay: PublishRelay<Int> = eventSubject()
    @JvmField val amountRelay: PublishRelay<Int> = eventSubject()
    @JvmField val indexRelay: PublishRelay<Int> = eventSubject()
    val collapseRelay: PublishRelay<Unit> = eventSubject()
    val keypadBackRelay: PublishRelay<Unit> = eventSubject()
    val clearAmountRelay: PublishRelay<Int> = eventSubject()
    /**
     * Fed by onBackPressed while the keypad is showing, so the view model decides what back does
     * then.
     */
    val backPressRelay: PublishRelay<Unit> = eventSubject()
    /**
     * Emitted from onDestroy after super.onDestroy has run.
     */
    val destroyRelay: PublishRelay<Unit> = eventSubject()
    /**
     * Fed by onOptionsItemSelected for one menu item.
     */
    val optionsItemRelay: PublishRelay<Unit> = eventSubject()

    /**
     * Assigned in onCreate; onBackPressed and resetNumberSet throw
     * UninitializedPropertyAccessException if they run before that.
     */
    lateinit var binding: MainScreenBinding

    /**
     * The title is written straight into the screen's own toolbar text view in onCreate, so the
     * base title stays empty.
     */
    override fun getToolbarTitle(): String = ""

    /**
     * The toolbar has its own backImageView, whose clicks go to the view model instead.
     */
    override fun showBackButton(): Boolean = false

    override fun onBackPressed() {
        // Back only leaves the screen when the keypad root is GONE; otherwise it becomes an event
        // on backPressRelay.
        if (binding.keypadLayout.keypadRootLayout.visibility == View.GONE &&
            binding.keypadLayout.keypadRootLayout.visibility == View.GONE
        ) super.onBackPressed()
        else backPressRelay.accept(Unit)
    }

    /**
     * Order matters: the binding exists before the adapters attach, the view model is bound before
     * the inputs, the outputs are observed after the inputs, and createdEvent fires last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // From API 33 a typed helper reads the extra; older versions use the untyped
            // getParcelableExtra with key "OBJECT" and a safe cast, so a missing or foreign extra
            // leaves coverRelay empty.
            val cover = if (Build.VERSION.SDK_INT >= 33) ArgumentExtras.getReBetCover(it)
            else it.getParcelableExtra<Parcelable>("OBJECT") as? ReBetCover
            (cover as? ReBetCover)?.let { value -> coverRelay.accept(value) }
        }
        val screenBinding = MainScreenBinding.inflate(layoutInflater)
        screenBinding.toolbarLayout.titleTextView.text = getString(2131820611)
        screenBinding.betOptionRecyclerView.adapter = firstAdapterRelay.value

        // Subscribes the adapters' own redraw handlers before the view model's subscriptions to
        // the same click streams.
        setupBetList()

        // the provider list is laid out horizontally and never scrolls by itself
        screenBinding.providerRecyclerView.layoutManager = object : LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            // Returning false also blocks the user's horizontal drag, not only programmatic
            // scrolling.
            override fun canScrollHorizontally(): Boolean = false
        }
        screenBinding.providerRecyclerView.adapter = secondAdapterRelay.value

        screenBinding.numberSetRecyclerView.adapter = thirdAdapterRelay.value

        // The adapter goes into rvAdapterRelay first and is read back from it, so the list and the
        // save and restore hooks share one instance.
        BetListView(ActionCallback(this, 4)).apply {
            rvAdapterRelay.accept(this)
            screenBinding.betListLayout.recyclerView.adapter = rvAdapterRelay.value
        }

        // Makes size changes inside the scroll view and keypad animate; each layout must already
        // carry a LayoutTransition, or this call fails.
        screenBinding.nestedScrollView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        screenBinding.keypadLayout.keypadRootLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Assigned before initContentView and bindViewModel, which may use the property.
        binding = screenBinding
        initContentView(binding)

        bindViewModel(viewModel)

        val toolbar = binding.toolbarLayout
        val keypad = binding.keypadLayout

        with(viewModel) {
            // The view model receives the resource helper before any consumer below can run.
            uiHelperRelay.accept(uiHelper())

            subscribe(coverRelay, CyraDexUiConsumer(this, 0))
            subscribe(Observable.merge(createdEvent, refreshEvent, retryEvent), BetThreeClickConsumer(this, 3))
            subscribe(optionsItemRelay, BetEventConsumer(this, 6))
            subscribe(toolbar.backImageView.throttleClick(500L), BetStateConsumer(this, 6))
            subscribe(binding.betDateLayout.throttleClick(500L), CyraDexEventConsumer(this, 5))
            subscribe(binding.providerView.throttleClick(500L), BetEventConsumer(this, 5))
            subscribe(keypad.keypadCollapseKeyboardImageView.throttleClick(500L), CyraDexUiConsumer(this, 1))
            // Digit and edit keys pass 0L so that fast typing is not thinned, while action keys
            // such as add, back, save and clear pass 500L.
            subscribe(keypad.keypad1.throttleClick(0L), CyraDexRecyclerConsumer(this, 1))
            subscribe(keypad.keypad2.throttleClick(0L), BetThreeClickConsumer(this, 1))
            subscribe(keypad.keypad3.throttleClick(0L), PlaceBetConsumer(this, 1))
            subscribe(keypad.keypad4.throttleClick(0L), CyraDexUiConsumer(this, 3))
            subscribe(keypad.keypad5.throttleClick(0L), BetEventConsumer(this, 3))
            subscribe(keypad.keypad6.throttleClick(0L), BetStateConsumer(this, 2))
            subscribe(keypad.keypad7.throttleClick(0L), CyraDexRecyclerConsumer(this, 2))
            subscribe(keypad.keypad8.throttleClick(0L), BetThreeClickConsumer(this, 2))
            subscribe(keypad.keypad9.throttleClick(0L), PlaceBetConsumer(this, 2))
            subscribe(keypad.keypad0.throttleClick(0L), CyraDexEventConsumer(this, 1))
            subscribe(keypad.keypadPlus.throttleClick(0L), BetEventConsumer(this, 1))
            subscribe(keypad.keypadNext.throttleClick(0L), BetStateConsumer(this, 0))
            subscribe(keypad.keypadRoll.throttleClick(0L), BetThreeClickConsumer(this, 0))
            subscribe(keypad.keypadAdd.throttleClick(500L), PlaceBetConsumer(this, 0))
            subscribe(keypad.keypadDelete.throttleClick(0L), CyraDexUiConsumer(this, 2))
            subscribe(keypad.keypadBack.throttleClick(500L), CyraDexEventConsumer(this, 2))
            subscribe(keypad.keypadSave.throttleClick(500L), BetEventConsumer(this, 2))
            subscribe(keypad.keypadClear.throttleClick(500L), BetStateConsumer(this, 1))
            // The `!!` holds because both relays were created with adapters; these streams feed
            // the view model, next to the redraw subscriptions from setupBetList.
            subscribe(firstAdapterRelay.value!!.itemClicks, CyraDexUiConsumer(this, 4))
            subscribe(thirdAdapterRelay.value!!.itemClicks, CyraDexEventConsumer(this, 4))
            // The number, amount and index relays are turned into view-model inputs here; events
            // accepted into them earlier are lost.
            subscribe(numberRelay, BetEventConsumer(this, 4))
            subscribe(amountRelay, BetStateConsumer(this, 3))
            subscribe(indexRelay, CyraDexRecyclerConsumer(this, 3))
            subscribe(binding.numberSetCardView.throttleClick(500L), BetStateConsumer(this, 4))
            subscribe(binding.rvTextView.throttleClick(500L), CyraDexUiConsumer(this, 5))
            subscribe(binding.boxTextView.throttleClick(500L), CyraDexEventConsumer(this, 6))
            subscribe(binding.iBoxTextView.throttleClick(500L), BetStateConsumer(this, 5))
            subscribe(binding.bigAmountTextView.throttleClick(500L), CyraDexRecyclerConsumer(this, 5))
            subscribe(binding.smallAmountTextView.throttleClick(500L), BetThreeClickConsumer(this, 5))
            subscribe(binding.a1AmountTextView.throttleClick(500L), PlaceBetConsumer(this, 4))
            subscribe(binding.a2AmountTextView.throttleClick(500L), CyraDexUiConsumer(this, 6))
            subscribe(binding.a3AmountTextView.throttleClick(500L), CyraDexEventConsumer(this, 7))
            subscribe(binding.a4AmountTextView.throttleClick(500L), BetEventConsumer(this, 7))
            subscribe(binding.a5AmountTextView.throttleClick(500L), CyraDexRecyclerConsumer(this, 4))
            subscribe(binding.a6AmountTextView.throttleClick(500L), BetThreeClickConsumer(this, 4))
            subscribe(binding.abcAmountTextView.throttleClick(500L), PlaceBetConsumer(this, 3))
            subscribe(binding.betButton.throttleClick(500L), CyraDexRecyclerConsumer(this, 6))
            subscribe(binding.clearButton.throttleClick(500L), BetThreeClickConsumer(this, 6))
            subscribe(collapseRelay, PlaceBetConsumer(this, 5))
            subscribe(clearAmountRelay, CyraDexUiConsumer(this, 7))
            subscribe(keypadBackRelay, CyraDexEventConsumer(this, 0))
            subscribe(backPressRelay, BetEventConsumer(this, 0))
            subscribe(toolbar.toolbarRefreshImageView.throttleClick(500L), CyraDexRecyclerConsumer(this, 0))
            // Events from the shared event bus are handled by the same kind of consumer as local
            // taps.
            subscribe(eventBus.events, CyraDexEventConsumer(this, 3))
        }

        // Outputs are bound after inputs, all inside onCreate, so each observer exists before
        // createdEvent fires.
        observe(viewModel.betDate, BindingTextCallback(binding, 17))
        observe(viewModel.pageState, IndexedCallback(1))
        observe(viewModel.numberSetList, BetOneListObserver(this, 0))
        observe(viewModel.providerList, BetOneAdapterObserver(this, 0))
        observe(viewModel.betOptionList, BetOneScreenObserver(this, 0))
        observe(viewModel.savedBetList, BetOneDataObserver(this, 0))
        observe(viewModel.numberLength, BetOneBindingObserver(binding, this, 2))
        observe(viewModel.boxSelection, BetOneViewObserver(this, binding))
        observe(viewModel.iBoxSelection, BetOneOptionObserver(this, binding))
        observe(viewModel.rvSelection, BetOneTextObserver(this, binding))
        observe(viewModel.keypadVisibility, BetOneBindingObserver(binding, this, 3))
        observe(viewModel.selectedProvider, BetOneAdapterObserver(this, 2))
        observe(viewModel.bigAmount, IndexedBindingCallback(8, binding, this))
        observe(viewModel.smallAmount, BetOneBindingObserver(binding, this, 4))
        observe(viewModel.a1Amount, BetOneViewObserver(binding, this, 3))
        observe(viewModel.a2Amount, BetOneOptionObserver(binding, this))
        observe(viewModel.a3Amount, BetOneTextObserver(binding, this, 2))
        observe(viewModel.a4Amount, BetOneCardObserver(binding, this))
        observe(viewModel.a5Amount, BetOneBindingObserver(binding, this, 0))
        observe(viewModel.a6Amount, BetOneViewObserver(binding, this, 0))
        observe(viewModel.abcAmount, BetOneTextObserver(binding, this, 0))
        observe(viewModel.numberSetSelection, BetOneCardObserver(this, binding))
        observe(viewModel.numberSetText, ActivityBindingCallback(2, this, binding))
        observe(viewModel.betButtonEnabled, BindingCallback(binding, 16))
        observe(viewModel.totalAmount, BetOneBindingObserver(binding, this, 1))
        observe(viewModel.amountFocus, BetOneViewObserver(binding, this, 1))

        // From here on the streams are one-shot commands such as dialogs, navigation and resets,
        // not persistent state.
        observe(viewModel.clearEvent, BindingViewCallback(binding, 19))
        observe(viewModel.showDatePicker, BetOneEventObserver(this, 0))
        observe(viewModel.scrollEvent, BetOneAdapterObserver(this, 1))
        observe(viewModel.showConfirmation, BetOneScreenObserver(this, 2))
        observe(viewModel.showProviderPicker, BetOneDataObserver(this, 2))
        observe(viewModel.showMessage, ActivityCallback(this, 16))
        observe(viewModel.showError, ValueCallback(this, 17))
        observe(viewModel.openResult, BetOneListObserver(this, 2))
        observe(viewModel.resetNumberSetEvent, BetOneEventObserver(this, 1))
        observe(viewModel.showAmountDialog, BetOneScreenObserver(this, 3))
        observe(viewModel.finishEvent, BetOneScreenObserver(this, 1))
        observe(viewModel.openHistory, BetOneDataObserver(this, 1))
        observe(viewModel.collapseKeypadEvent, ValueCallback(binding, 16))
        observe(viewModel.reloadEvent, BetOneListObserver(this, 1))
        // The how-to screen is opened inline, without an observer class.
        observe(viewModel.showHowToBet) { startActivity(Intent(this, HowToBetActivity::class.java)) }

        // Fired after every subscription and observer exists, so the first created pass reaches
        // all of them.
        createdEvent.accept(Unit)
    }

    /**
     * The colours are picked by the enum's ordinal, so reordering SelectionState's constants
     * changes which case each state gets.
     */
    fun applyStateColors(state: SelectionState?, card: MaterialCardView, text: MaterialTextView) {
        // colors are chosen by the state's position in its enum
        when (state?.ordinal) {
            // Case 1 draws the stroke and text in one colour on a shared background, while case 0
            // uses that stroke colour for the background too, with a different text colour.
            1 -> {
                card.setStrokeColor(ContextCompat.getColor(resourceProvider().context, 2131034169))
                card.setCardBackgroundColor(ContextCompat.getColor(resourceProvider().context, 2131034204))
                text.setTextColor(ContextCompat.getColor(resourceProvider().context, 2131034169))
            }

            // Case 2 uses separate stroke and text colours on the same background as case 1.
            2 -> {
                card.setStrokeColor(ContextCompat.getColor(resourceProvider().context, 2131034176))
                card.setCardBackgroundColor(ContextCompat.getColor(resourceProvider().context, 2131034204))
                text.setTextColor(ContextCompat.getColor(resourceProvider().context, 2131034177))
            }

            0 -> {
                card.setStrokeColor(ContextCompat.getColor(resourceProvider().context, 2131034169))
                card.setCardBackgroundColor(ContextCompat.getColor(resourceProvider().context, 2131034169))
                text.setTextColor(ContextCompat.getColor(resourceProvider().context, 2131034205))
            }

            else -> Unit
        }
    }

    /** The names the output observers (the cyradex consumers) give these. */
    fun resourceManager(): ResourceProvider = resourceProvider

    /** The dispatchers' name (DispatchHandler 8) for the same helper. */
    fun colorHelper(): ResourceProvider = resourceProvider

    /** The dispatchers' names (UiConsumer 2) for the bet list adapter, its value and a view's visibility. */
    val betRvAdapter get() = rvAdapterRelay

    /**
     * A member extension, usable only in this activity's scope; it returns null while the relay
     * holds no value.
     */
    fun <T : Any> BehaviorRelay<T>.currentPage(): T? = value

    fun setVisibleIf(visible: Boolean, keepSpace: Boolean, view: View) {
        // How the two flags map to a visibility constant is decided by ViewUtils.visibilityOf.
        view.visibility = app.util.ViewUtils.visibilityOf(visible, keepSpace)
    }

    /** The screen's helper for colours, drawables and texts, which the view model keeps (uiHelperRelay). */
    fun uiHelper(): ResourceProvider = resourceProvider

    /**
     * The pool and number-length lists show what is tapped: a pool's logo follows its selection,
     * which the view model flips in place, and the chosen length is marked.
     */
    fun setupBetList() {
        // Each tapped position is rebound with notifyItemChanged, so a row whose model the view
        // model changed in place gets redrawn.
        firstAdapterRelay.value?.let { adapter -> adapter.itemClicks.subscribe { adapter.notifyItemChanged(it) } }
        // The amount adapter marks the tapped position as its selected one, alongside the view
        // model's own handling of the same click.
        thirdAdapterRelay.value?.let { adapter -> adapter.itemClicks.subscribe { adapter.selectedPosition = it } }
    }

    /**
     * Forwards unchanged to applyStateColors so that callers can use either name.
     */
    fun updateSelectionBox(state: SelectionState?, card: MaterialCardView, text: MaterialTextView) = applyStateColors(state, card, text)

    /**
     * Resets the first numberLength cells of the number-set row; for example, length 4 resets
     * children 0 to 3, while null or 0 gives the empty range 1..0 and changes nothing.
     */
    fun resetNumberSet(numberLength: Int?) {
        val numberSetParentLayout = binding.numberSetParentLayout
        val len = numberLength ?: 0
        for (i in 1..len) {
            // The loop is 1-based and the children are 0-based, so the parent must have at least
            // len children, and each child must contain all three views by these ids.
            val mf = numberSetParentLayout[i - 1].findViewById<FrameLayout>(2131231436)
            val tv = numberSetParentLayout[i - 1].findViewById<MaterialTextView>(2131231440)
            val x = numberSetParentLayout[i - 1].findViewById<View>(2131231310)
            mf.background = null
            // Each cell is cleared to the text "0" with the reset colour, its background removed
            // and the third view made visible.
            tv.text = "0"
            tv.setTextColor(ContextCompat.getColor(resourceProvider().context, 2131034194))
            x.visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true lets the inflated menu be shown.
        menuInflater.inflate(2131558401, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only this item id is forwarded; every selection still reaches super, whose result is
            // returned.
            2131230806 -> optionsItemRelay.accept(Unit)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter's state is written after super, into the same bundle; if the relay is empty,
        // nothing is saved.
        rvAdapterRelay.value?.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate has refilled rvAdapterRelay, so the fresh adapter receives the saved
        // state.
        rvAdapterRelay.value?.restoreState(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets subscribers to destroyRelay react once teardown of the base activity has finished.
        destroyRelay.accept(Unit)
    }

    companion object {
        const val defaultIndex: Int = 0
        /**
         * Both names resolve to the same constant 0.
         */
        const val DEFAULT_POSITION: Int = defaultIndex

        /**
         * Disabling attaches a touch interceptor and stores it in the view's tag, which replaces
         * any earlier tag; enabling looks the interceptor up in that tag and removes it.
         */
        @JvmStatic
        fun setListTouchBlocking(view: RecyclerView, enabled: Boolean) {
            view.isEnabled = enabled
            if (!enabled) {
                // swallows every touch while the list is disabled
                val interceptor = object : RecyclerView.OnItemTouchListener {
                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                    // This reads isEnabled on every touch, so the interceptor stops swallowing
                    // touches as soon as the list is enabled, even before it is removed.
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = !rv.isEnabled

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                }

                view.addOnItemTouchListener(interceptor)
                view.tag = interceptor
                // Returns early so that the disable path never reaches the removal code below.
                return
            }
            val interceptor = view.tag as? RecyclerView.OnItemTouchListener
            if (interceptor != null) {
                // The request is sent while the interceptor is still attached, and RecyclerView
                // also passes it up to its parent before the listener is removed.
                view.requestDisallowInterceptTouchEvent(true)
                view.removeOnItemTouchListener(interceptor)
            }
        }
    }
}
