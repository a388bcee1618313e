/*
 * Draws a row of PIN cells driven by the EditText pinEditText. Styled attributes set the colors,
 * backgrounds, corner radius, padding, cell margin, masking and the number of cells, and the
 * EditText gets a length filter of that many characters. On each text change every cell is reset
 * to the empty style, then the first N cells, where N is the text length, show the typed
 * characters (or a bullet when masked) in the filled style. Callers read input through the
 * RxBinding text-change stream and show errors in the error row below the cells.
 */
package com.evneren.my4d.common.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.evneren.my4d.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.jakewharton.rxbinding4.InitialValueObservable
import com.jakewharton.rxbinding4.widget.textChanges
import util.CustomPinListener
import util.DisplayUtil
import util.ValidateLabel

class CustomPinView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Last text seen by the watcher; its length decides how many cells show as filled.
     */
    private var pinText = ""
    private var textColor = 0
    /**
     * Number of cells and maximum input length; stays 0 when the attribute is absent, and then no
     * cells are built and no watcher is added.
     */
    private var pinLength = 0
    private var cellBackground: Drawable? = null
    private var cellCardColor = 0
    private var filledCellBackground: Drawable? = null
    private var filledCardColor = 0
    private var cornerRadius = 0f
    private var textPadding = 0f
    private var cellMargin = 0f
    /**
     * When true, each filled cell shows a bullet instead of the typed character.
     */
    private var masked = false

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_otp_pin, this, true)

        // Attributes are read by index into the CustomPinView styleable array, so each index below
        // must match that array's order; an unset attribute leaves the field's default.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomPinView,
            0,
            0,
        )

        if (typedArray.hasValue(0)) {
            findViewById<LinearLayout>(R.id.parentLayout).background =
                typedArray.getDrawable(0)
        }

        if (typedArray.hasValue(1)) {
            textColor = typedArray.getColor(
                1,
                R.color.color_primary_text,
            )
        }

        // The length filter caps the EditText at pinLength characters, so the text never has more
        // characters than there are cells; with pinLength 4 a fifth digit is rejected.
        if (typedArray.hasValue(3)) {
            pinLength = typedArray.getInt(3, 0)

            val filterArray = arrayOfNulls<InputFilter.LengthFilter>(1)
            filterArray[0] = InputFilter.LengthFilter(pinLength)
            findViewById<EditText>(R.id.pinEditText).filters = filterArray as Array<InputFilter>
        }

        if (typedArray.hasValue(4)) {
            cellBackground = typedArray.getDrawable(4)
        }

        if (typedArray.hasValue(5)) {
            cellCardColor =
                typedArray.getColor(5, R.color.color_white)
        }

        if (typedArray.hasValue(7)) {
            filledCellBackground = typedArray.getDrawable(7)
        }

        if (typedArray.hasValue(8)) {
            filledCardColor =
                typedArray.getColor(8, R.color.color_transparent)
        }

        if (typedArray.hasValue(6)) {
            cornerRadius = typedArray.getDimension(6, 0F)
        }

        if (typedArray.hasValue(10)) {
            textPadding = typedArray.getDimension(10, 0F)
        }

        if (typedArray.hasValue(9)) {
            cellMargin = typedArray.getDimension(9, 0F)
        }

        if (typedArray.hasValue(2)) {
            masked = typedArray.getBoolean(2, false)
        }

        if (pinLength > 0) {
            // Clears whatever the layout inflated into the row, so the row holds exactly pinLength
            // cells, which the index lookups below rely on.
            findViewById<LinearLayout>(R.id.parentLayout).removeAllViews()
            for (i in 1..pinLength) {
                val pinLayout = (this.context as Activity).layoutInflater.inflate(
                    R.layout.item_pin_view,
                    null,
                    false,
                )
                // Width 0 with weight 1 splits the row equally between cells. Half the margin goes
                // on each side: with cellMargin 16px each cell gets 8px left and right, so
                // neighbours sit 16px apart.
                val layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                layoutParams.weight = 1.00f
                val margin = cellMargin.toInt() / 2
                layoutParams.setMargins(margin, 0, margin, 0)
                pinLayout.layoutParams = layoutParams
                findViewById<LinearLayout>(R.id.parentLayout).addView(pinLayout)
            }
            // Styles every cell as empty before any input arrives.
            resetPinCells()
            findViewById<EditText>(R.id.pinEditText).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    pinText = s.toString()
                    resetPinCells()
                    // For pinLength 4 and text "12", every cell is reset, then only i == 2
                    // matches, so cells 0 and 1 get "1" and "2" and the filled look while cells 2
                    // and 3 stay empty; empty text matches no i and leaves all cells reset.
                    for (i in 1..pinLength) {

                        if (i == pinText.length) {

                            for (j in 1..i) {
                                val textView: MaterialTextView =
                                    findViewById<LinearLayout>(R.id.parentLayout)[j - 1]
                                        .findViewById(R.id.textView)
                                val cardView: MaterialCardView =
                                    findViewById<LinearLayout>(R.id.parentLayout)[j - 1]
                                        .findViewById(R.id.cardView)

                                // substring(j - 1, j) picks the j-th character for cell j - 1.
                                textView.text = if (masked) "\u2022" else pinText.substring(
                                    j - 1,
                                    j,
                                )

                                // Set background either on the text view or on the card view
                                if (filledCellBackground != null) {
                                    textView.background = filledCellBackground
                                    // The text view carries the background, so the card stays transparent
                                    cardView.setCardBackgroundColor(
                                        ContextCompat.getColor(
                                            this@CustomPinView.context,
                                            R.color.color_transparent,
                                        ),
                                    )
                                } else {
                                    cardView.setCardBackgroundColor(filledCardColor)
                                }
                                // Filled cells lie flat at elevation 0, against 8 for empty ones,
                                // which adds a second cue beside the background.
                                cardView.cardElevation = 0f
                            }
                        }
                    }
                    // Set cursor to last
                    findViewById<EditText>(R.id.pinEditText).setSelection(
                        findViewById<EditText>(
                            R.id.pinEditText,
                        ).length(),
                    )
                    val inputText =
                        pinText.trim { it <= ' ' }
                    if (inputText.isNotEmpty()) {
                    }
                }
            })
        }
    }

    /**
     * Restores every cell to the empty look: no text, padding from textPadding through
     * DisplayUtil.dpToPx, the text color, the empty background or card color, elevation 8 and the
     * corner radius. It indexes parentLayout children 0 to pinLength - 1, so the cells must
     * already be added.
     */
    private fun resetPinCells() {
        for (i in 1..pinLength) {
            val textView: MaterialTextView =
                findViewById<LinearLayout>(R.id.parentLayout)[i - 1]
                    .findViewById(R.id.textView)
            val cardView: MaterialCardView =
                findViewById<LinearLayout>(R.id.parentLayout)[i - 1]
                    .findViewById(R.id.cardView)
            // Empty text view
            textView.text = null
            val padding = DisplayUtil.dpToPx(context, textPadding)
            textView.setPadding(padding, padding, padding, padding)
            // Text color
            textView.setTextColor(textColor)
            // Background and color for text view
            if (cellBackground != null) {
                textView.background = cellBackground
                // The text view carries the background, so the card stays transparent
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent))
            } else {
                cardView.setCardBackgroundColor(cellCardColor)
            }
            // Elevation
            cardView.cardElevation = 8f
            // Radius for card view
            cardView.radius = cornerRadius
        }
    }

    fun setCustomPinListener(listener: CustomPinListener) {
    }

    /**
     * Returns RxBinding's stream for the inner EditText, which emits the current text on subscribe
     * and then each change; the cell drawing runs separately from it.
     */
    fun getTextChangesBinding(): InitialValueObservable<CharSequence> {
        val editText = findViewById<EditText>(R.id.pinEditText)
        return editText.textChanges()
    }

    /**
     * Shows the error row with the label's text and applies a color only when textColor is given,
     * otherwise the row keeps its previous color; a label that is not visible hides the row with
     * GONE, so it takes no space.
     */
    fun setCustomPinErrorText(validateLabel: ValidateLabel) {
        if (validateLabel.isVisible) {
            findViewById<MaterialTextView>(R.id.errorText).visibility = VISIBLE
            findViewById<MaterialTextView>(R.id.errorText).text = validateLabel.text
            validateLabel.textColor?.let { colorRes ->
                findViewById<MaterialTextView>(R.id.errorText).setTextColor(
                    ContextCompat.getColor(
                        context,
                        colorRes,
                    ),
                )
            }
        } else {
            findViewById<MaterialTextView>(R.id.errorText).visibility = GONE
        }
    }
}
