/*
 * Builds a bet entry screen of 50 numbered input rows and connects it to BetTwoViewModel through
 * the subjects declared below. onCreate creates the rows, subscribes the view model to those
 * subjects and to BetTwoInput's click streams, binds the view model's outputs to handlers that
 * receive the activity, and finishes with readySignal. Row fields never open the system keyboard
 * or a selection menu. onEvent feeds incoming ActionEvents into subjects or hides the keyboard
 * views directly, and onBackPressed checks those same views.
 */
package com.evneren.my4d.module.home.ui.activity

import android.os.Bundle
import android.text.InputType
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import base.BaseActivity

import bettwo.BetTwoInput
import bettwo.BetTwoOutputAction
import bettwo.BetTwoOutputHandler
import bettwo.BetTwoOutputListener
import bettwo.BetTwoOutputReceiver

import com.evneren.my4d.R
import com.evneren.my4d.common.eventbus.ActionEvent
import com.google.android.material.textview.MaterialTextView

import app.util.SubjectFactory
import extension.onClick

import kotlinx.android.synthetic.main.activity_bet_two.*

import org.koin.androidx.viewmodel.ext.android.viewModel

import rg.j_2

import viewmodel.BetTwoInputAction
import viewmodel.BetTwoInputHandler
import viewmodel.BetTwoInputListener
import viewmodel.BetTwoInputReceiver
import viewmodel.BetTwoViewModel

class BetTwoActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_bet_two
    override fun getToolbarTitle(): String = getString(R.string.bet_2)
    override fun showBackButton() = true

    companion object {
        const val INITIAL_INDEX = 0
    }

    val viewModel: BetTwoViewModel by viewModel()

    val howToBetClicks = SubjectFactory.newEventSubject<Unit>()
    val clearInputSignal = SubjectFactory.newStateSubject<Int>()
    val backPressedSignal = SubjectFactory.newStateSubject<Unit>()
    val initialInputSubject = SubjectFactory.newStateSubject<String>()
    val focusedIndexSubject = SubjectFactory.newStateSubject<Int>()
    val keyboardInputSubject = SubjectFactory.newStateSubject<String>()
    /**
     * The only subject here given a starting value, false.
     */
    val keyboardVisibleSubject = SubjectFactory.newStateSubjectWithDefault(false)
    val showBetKeyboardSubject = SubjectFactory.newStateSubject<Unit>()
    val showProviderKeyboardSubject = SubjectFactory.newStateSubject<Unit>()


    /**
     * Rows are inflated without a parent and then appended. A row's child position therefore
     * equals its index only while rows go in ascending order into an empty layout, and
     * updateItemColors relies on that.
     */
    fun addBetItem(index: Int) {
        val view = layoutInflater.inflate(R.layout.item_bet_two, null, false)
        betTwoItemLinearLayout.addView(view)
        val number = view.findViewById<MaterialTextView>(R.id.numberTextView)
        val inputTextView = view.findViewById<EditText>(R.id.inputTextView)
        val clearImageView = view.findViewById<ImageView>(R.id.clearImageView)

        // The label is one-based: index 0 shows "1" and index 49 shows "50".
        number.text = (index + 1).toString()

        clearImageView.onClick(null) {
            clearInputSignal.h(index)
            focusedIndexSubject.h(index)
        }

        inputTextView.apply {
            setRawInputType(InputType.TYPE_CLASS_TEXT)
            setTextIsSelectable(true)
            showSoftInputOnFocus = false
            onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus -> if (!hasFocus) updateItemColors(index, R.color.color_hint_text) }
            // Touch-down turns the row green and losing focus returns it to the hint color.
            // Returning false lets the EditText still handle the touch, so it takes focus and
            // places the cursor.
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) updateItemColors(index, R.color.green)
                false
            }
            // Long clicks are consumed and disabled, and together with the shared
            // selectionCallback this leaves the field without a copy or paste menu.
            setOnLongClickListener { true }
            isLongClickable = false
            customSelectionActionModeCallback = selectionCallback
        }
    }

    val selectionCallback = ActionModeCallback()

    /**
     * Lets the selection action mode start but empties its menu on every prepare, so no items
     * appear, and item clicks go unhandled.
     */
    class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = true
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            menu?.clear()
            return true
        }

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }

    /**
     * A null index, a null color or an index with no child leaves everything unchanged. Otherwise
     * the number and both lines get one resolved color: for index 3 with R.color.green, the row
     * labelled "4" turns green.
     */
    fun updateItemColors(
        index: Int?,
        @ColorRes colorRes: Int?
    ) {
        val itemView = index?.let { betTwoItemLinearLayout.getChildAt(it) }
        val numberTextView = itemView?.findViewById<MaterialTextView>(R.id.numberTextView)
        val verticalLineView = itemView?.findViewById<View>(R.id.verticalLineView)
        val horizontalLineView = itemView?.findViewById<View>(R.id.horizontalLineView)

        if (colorRes != null) {
            numberTextView?.setTextColor(ContextCompat.getColor(this, colorRes))
            verticalLineView?.setBackgroundColor(ContextCompat.getColor(this, colorRes))
            horizontalLineView?.setBackgroundColor(ContextCompat.getColor(this, colorRes))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The launch extra "STRING", when present, seeds the input before the view model
        // subscribes below.
        intent?.getStringExtra("STRING")?.let {
            initialInputSubject.h(it)
        }

        // Clearing first puts the 50 rows at child positions 0 to 49, matching their indices.
        betTwoItemLinearLayout.removeAllViews()

        repeat(50) { index ->
            addBetItem(index)
        }

        absCardView.onClick(null) { hideProgress() }

        bindViewModel(viewModel)

        val input = BetTwoInput(this).apply {
            viewModel.disposeBagSubject.h(getDisposeBag())
        }

        // --- INPUTS ---
        viewModel.apply {
            // Inside apply, this is the view model. Each class and number pair appears once across
            // these thirteen subscriptions.
            rxSubscribe(readySignal, BetTwoInputAction(this, 0))
            rxSubscribe(initialInputSubject, BetTwoInputAction(this, 1))
            rxSubscribe(focusedIndexSubject, BetTwoInputHandler(this, 1))
            rxSubscribe(keyboardInputSubject, BetTwoInputListener(this, 1))
            rxSubscribe(howToBetClicks, BetTwoInputReceiver(this, 1))
            rxSubscribe(clearInputSignal, BetTwoInputAction(this, 2))
            rxSubscribe(input.getClearAllClicks(), BetTwoInputHandler(this, 2))
            rxSubscribe(backPressedSignal, BetTwoInputListener(this, 2))
            rxSubscribe(showBetKeyboardSubject, BetTwoInputReceiver(this, 2))
            rxSubscribe(input.getSubmitClicks(), BetTwoInputAction(this, 3))
            rxSubscribe(input.getRefreshClicks(), BetTwoInputHandler(this, 0))
            rxSubscribe(input.getProviderClicks(), BetTwoInputListener(this, 0))
            rxSubscribe(keyboardVisibleSubject, BetTwoInputReceiver(this, 0))
        }

        // --- OUTPUTS ---
        viewModel.apply {
            // Here this is the view model, so the activity must be named as this@BetTwoActivity
            // for the output handlers.
            rxBind(betItemText, BetTwoOutputAction(this@BetTwoActivity, 0))
            rxBind(focusedItem, BetTwoOutputHandler(this@BetTwoActivity, 0))
            rxBind(betKeyboardVisible, BetTwoOutputListener(this@BetTwoActivity, 0))
            rxBind(providerKeyboardVisible, BetTwoOutputReceiver(this@BetTwoActivity, 0))
            rxBind(itemColor, BetTwoOutputAction(this@BetTwoActivity, 1))
            rxBind(clearItem, BetTwoOutputHandler(this@BetTwoActivity, 1))
            rxBind(howToBetNavigation, BetTwoOutputListener(this@BetTwoActivity, 1))
            rxBind(confirmBetNavigation, BetTwoOutputReceiver(this@BetTwoActivity, 1))
            rxBind(successMessage, BetTwoOutputAction(this@BetTwoActivity, 2))
            rxBind(errorMessage, BetTwoOutputHandler(this@BetTwoActivity, 2))
            rxBind(resetAll, BetTwoOutputListener(this@BetTwoActivity, 2))

        }

        // Comes only after all subscriptions and bindings above are in place.
        readySignal.h(Unit)

    }

    @j_2
    fun onEvent(event: ActionEvent) {
        // Dispatches on the position of the event's action constant
        when (event.action.ordinal) {
            // Ordinals 16 and 20 carry text in the extra "STRING"; with no intent or no extra,
            // nothing happens. Reordering the action enum's constants changes which branch runs.
            16, 20 -> {

                event.intent?.getStringExtra("STRING")?.let {
                    keyboardInputSubject.h(it)
                }

            }

            17, 21 -> showBetKeyboardSubject.h(Unit)
            18 -> showProviderKeyboardSubject.h(Unit)
            // This branch and the next hide a keyboard view directly, without the view model.
            19 -> betTwoKeyboard.visibility = View.GONE
            22 -> providerKeyboard.visibility = View.GONE
            // Simulates a tap, running whatever click handling refreshImageView has.
            24 -> refreshImageView.performClick()
            else -> {}
        }
    }


    /**
     * Back leaves the screen only when both keyboards are GONE. If either is VISIBLE or INVISIBLE,
     * the press goes to backPressedSignal and the screen stays.
     */
    override fun onBackPressed() {
        if (betTwoKeyboard.visibility == View.GONE && providerKeyboard.visibility == View.GONE) {
            super.onBackPressed()
        } else {
            backPressedSignal.h(Unit)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_how_to_bet, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionHowToBet) {
            // super still runs afterwards, and its result is returned for every item.
            howToBetClicks.h(Unit)
        }
        return super.onOptionsItemSelected(item)
    }
}
