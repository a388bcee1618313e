package com.evneren.my4d.module.bet.ui.activity

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.functions.Consumer
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import app.account.ApiResponseCallback
import app.base.BaseActivity
import app.bet.BetTwoEventConsumer
import app.bet.BetTwoListRebuilder
import app.bet.BetTwoSelectionConsumer
import app.bet.BetTwoSubmitConsumer
import app.bet.BetTwoToggleConsumer
import app.bet.BetTwoViewModel
import com.evneren.my4d.R
import app.ui.binding.BetTypeFormBinding
import app.dispatch.ActionDispatcher
import app.dispatch.CallbackAdapter
import app.dispatch.CallbackDispatcher
import app.dispatch.ResultConsumer
import app.dispatch.ResultHandler
import com.google.android.material.textview.MaterialTextView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.ButtonTextHelper

/**
 * The bet-two screen: rows of bet text (row 0 the "D" draw line, row 1 the "#" pool line, then one
 * bet a row), typed only with the in-app keyboards, priced by the server (check order) and placed
 * as one order. Launch extra "STRING" holds text to start with, one row a line.
 */
class BetTwoActivity : BaseActivity() {

    private lateinit var binding: BetTypeFormBinding
    override fun getToolbarTitle(): String = getString(R.string.bet_2)

    private val viewModel: BetTwoViewModel by viewModel()

    /** The ABS 3 pm switch: each tap on its card flips it (ApiResponseCallback kind 4). */
    val expandedState: BehaviorRelay<Boolean> = ButtonTextHelper.newSubjectWithDefault(false)
    private val initialInputRelay: BehaviorRelay<String> = ButtonTextHelper.newSubject()
    private val rowFocusRelay: PublishRelay<Int> = ButtonTextHelper.newEventSubject()
    private val rowClearRelay: PublishRelay<Int> = ButtonTextHelper.newEventSubject()
    private val rowTextRelay: PublishRelay<String> = ButtonTextHelper.newEventSubject()
    private val backPressRelay: PublishRelay<Unit> = ButtonTextHelper.newEventSubject()

    companion object {
        const val DEFAULT_TAG = 0
        /** The rows the screen opens with; the view model adds any past them (excessIndex). */
        const val ROW_COUNT = 50
    }

    override fun onBackPressed() {
        // Back closes the screen only while both keyboards are hidden; otherwise it unselects the
        // row, which hides them.
        if (binding.betTwoKeyboard.visibility == View.GONE && binding.providerKeyboard.visibility == View.GONE) {
            super.onBackPressed()
            return
        }
        backPressRelay.accept(Unit)
    }

    /** Adds row [index] (labelled index + 1) as child [index] of numberLayout, where the dispatchers look it up. */
    fun addBetItem(index: Int) {
        val view = layoutInflater.inflate(R.layout.item_bet_two, binding.numberLayout, false)
        binding.numberLayout.addView(view)
        view.findViewById<MaterialTextView>(R.id.numberTextView).text = (index + 1).toString()
        view.findViewById<ImageView>(R.id.clearImageView).setOnClickListener { rowClearRelay.accept(index) }
        view.findViewById<EditText>(R.id.number_EditText).apply {
            // Text reaches the rows only through the in-app keyboards: the system keyboard stays
            // closed, and copy, cut and paste are blocked.
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            setTextIsSelectable(true)
            showSoftInputOnFocus = false
            setOnLongClickListener { true }
            isLongClickable = false
            customSelectionActionModeCallback = selectionCallback
            setOnFocusChangeListener { _, hasFocus -> if (hasFocus) rowFocusRelay.accept(index) }
            // Only the selected (focused) row's text goes to the view model.
            doAfterTextChanged { if (hasFocus()) rowTextRelay.accept(it?.toString().orEmpty()) }
        }
    }

    private val selectionCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = true
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            menu?.clear()
            return true
        }
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }

    /** Colours row [row]'s label and lines (CallbackDispatcher kind 4: the selected row cyan, the others white). */
    fun setRowColor(row: Int, @ColorRes colorRes: Int) {
        val rowView = binding.numberLayout.getChildAt(row) ?: return
        val color = ContextCompat.getColor(this, colorRes)
        rowView.findViewById<MaterialTextView>(R.id.numberTextView).setTextColor(color)
        rowView.findViewById<View>(R.id.verticalLineView).setBackgroundColor(color)
        rowView.findViewById<View>(R.id.horizontalLineView).setBackgroundColor(color)
    }

    private fun setRowText(index: Int?, text: String?) {
        val rowView = index?.let { binding.numberLayout.getChildAt(it) } ?: return
        rowView.findViewById<EditText>(R.id.number_EditText).setText(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.getStringExtra("STRING")?.let { initialInputRelay.accept(it) }

        val inflatedBinding = BetTypeFormBinding.inflate(layoutInflater)
        setupBinding(inflatedBinding)
        // Assigned before the rows are added and before any back press can arrive.
        binding = inflatedBinding
        repeat(ROW_COUNT) { addBetItem(it) }

        bindViewModel(viewModel)
        viewModel.subscribe(initialInputRelay, BetTwoSubmitConsumer(1, viewModel))
        viewModel.subscribe(createdSubject, BetTwoSubmitConsumer(0, viewModel))
        viewModel.subscribe(viewModel.eventSubscribeManager.events, BetTwoEventConsumer(2, viewModel))
        viewModel.subscribe(rowFocusRelay, ActionDispatcher(viewModel, 21))
        viewModel.subscribe(rowClearRelay, BetTwoSelectionConsumer(2, viewModel))
        viewModel.subscribe(rowTextRelay, ResultConsumer(viewModel, 20))
        viewModel.subscribe(backPressRelay, BetTwoSelectionConsumer(0, viewModel))
        // The switch's first value is its default, not a tap.
        viewModel.subscribe(expandedState.skip(1), BetTwoToggleConsumer(1, viewModel))
        ButtonTextHelper.setThrottledClick(binding.absCardView, this, ApiResponseCallback(this, 4))
        viewModel.subscribe(ButtonTextHelper.throttleClicks(binding.checkOrderImageView, 500L), BetTwoToggleConsumer(0, viewModel))
        viewModel.subscribe(ButtonTextHelper.throttleClicks(binding.clearButton, 500L), BetTwoListRebuilder(0, viewModel))
        viewModel.subscribe(ButtonTextHelper.throttleClicks(binding.refreshImageView, 500L), Consumer<Unit> { viewModel.refreshBalance(false) })
        viewModel.subscribe(ButtonTextHelper.throttleClicks(binding.buyButton, 500L), Consumer<Unit> { viewModel.placeBet() })

        observe(viewModel.betTwoItem) { setRowText(it.index, it.input) }
        observe(viewModel.excessIndex) { addBetItem(it) }
        observe(viewModel.selectedIndex, CallbackDispatcher(4, binding, this))
        observe(viewModel.showFirst) { show ->
            // Row 1 is the pool line ("#MPT"): it takes the provider keys, the other rows the bet keys.
            val poolRow = viewModel.selectedIndex.value?.currentSelectedIndex == 1
            binding.betTwoKeyboard.visibility = if (show && !poolRow) View.VISIBLE else View.GONE
            viewModel.showSecond.accept(show && poolRow)
        }
        observe(viewModel.showSecond) { binding.providerKeyboard.visibility = if (it) View.VISIBLE else View.GONE }
        observe(viewModel.has3pmPoolEvent) { binding.absCardView.visibility = if (it) View.VISIBLE else View.GONE }
        observe(expandedState) { binding.toggle.isChecked = it }
        observe(viewModel.totalAmount, ResultHandler(binding, 21))
        observe(viewModel.betTwoDataRelay, CallbackAdapter(this, 18))

        // Fired last, after all inputs and outputs are bound, so the first load is not missed.
        createdSubject.accept(Unit)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_how_to_bet, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionHowToBet) {
            startActivity(Intent(getActivityContext(), HowToBetTwoActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showBackButton() = true
}
