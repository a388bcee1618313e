/*
 * Builds a labelled text field inside a card, with an optional prefix (dial code or currency text
 * plus a flag image), an optional button at the end, and a row below used for errors or a
 * converted amount. The label and hint come from styled attributes at inflation and can be changed
 * later through setters. Callers receive changes as Rx streams: the field's text, throttled taps
 * on the field, the prefix and the button, plus valueBehavior, which receives the non-null values
 * passed to setValueBehavior. Many methods are aliases that forward to setCustomSpinnerTextError
 * or setCountryPrefix, so the error row and the prefix each have one method that draws them.
 */
package com.evneren.my4d.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evneren.my4d.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import util.ValidateLabel
import util.createBehavior
import util.fromHtml
import android.text.Editable
import android.text.TextWatcher
import app.util.ButtonTextHelper
import app.util.ValidationUtils
import com.evneren.my4d.util.ValidateModel
import io.reactivex.rxjava3.core.Observable
import com.evneren.my4d.server.response.Country
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton

class CustomSpinnerEditText(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Built by createBehavior from an empty string and fed only by setValueBehavior; nothing in
     * this class reads it back.
     */
    val valueBehavior = createBehavior("")

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.custom_spinner_edit_text, this, true)

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomSpinnerEditText,
            0,
            0,
        )

        // The label shows only when the attribute is present, and its text is parsed as HTML; it also
        // names the field.
        if (typedArray.hasValue(0)) {
            findViewById<MaterialTextView>(R.id.customMaterialTextView).visibility = VISIBLE
            val hintText = typedArray.getString(0)
            findViewById<MaterialTextView>(R.id.customMaterialTextView).text =
                hintText?.fromHtml()
            findViewById<TextView>(R.id.customEditTextView).contentDescription = hintText?.fromHtml()
        } else {
            findViewById<MaterialTextView>(R.id.customMaterialTextView).visibility = GONE
        }

        // The hint shows in the field while its text is empty; without the attribute the layout's
        // own hint stays.
        if (typedArray.hasValue(1)) {
            val hintText = typedArray.getString(1)
            findViewById<TextView>(R.id.customEditTextView).hint = hintText
        }
        // Returns the attribute array after both reads; it must not be read after this point.
        typedArray.recycle()
    }

    /**
     * An empty field gives an empty string, never null.
     */
    fun getEditTextText(): String = findViewById<TextView>(R.id.customEditTextView).text.toString()

    fun setEditTextText(string: String?) {
        findViewById<TextView>(R.id.customEditTextView).text = string
    }

    fun setHint(hint: String?) {
        findViewById<TextView>(R.id.customEditTextView).hint = hint
    }

    /**
     * A null or empty label hides the label row but leaves its old text and the field's content
     * description unchanged.
     */
    fun setCustomTextViewLabel(label: String?) {
        if (label.isNullOrEmpty()) {
            findViewById<MaterialTextView>(R.id.customMaterialTextView).visibility = GONE
        } else {
            findViewById<MaterialTextView>(R.id.customMaterialTextView).text = label.fromHtml()
            findViewById<MaterialTextView>(R.id.customMaterialTextView).visibility = VISIBLE
            findViewById<TextView>(R.id.customEditTextView).contentDescription = label.fromHtml()
        }
    }

    /**
     * The enabled state and the card color change together here; setting isEnabled elsewhere would
     * leave the card color as it was.
     */
    fun setCustomSpinnerEnable(isEnable: Boolean) {
        findViewById<TextView>(R.id.customEditTextView).isEnabled = isEnable
        if (isEnable) {
            findViewById<MaterialCardView>(R.id.customMaterialCardView).setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_enable_editText_background,
                ),
            )
        } else {
            findViewById<MaterialCardView>(R.id.customMaterialCardView).setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_disabled_editText_background,
                ),
            )
        }
    }

    /**
     * A null value is dropped, so subscribers of valueBehavior never see null from here.
     */
    fun setValueBehavior(value: String?) {
        value?.let {
            valueBehavior.onNext(value)
        }
    }

    /**
     * setValidation and the other error aliases below all end in this method.
     */
    fun setValidation(validateLabel: ValidateLabel) = setCustomSpinnerTextError(validateLabel)

    /**
     * A visible label shows the row with its text and a color, where textColor is treated as a
     * color resource id; a hidden label makes the row GONE and leaves its text in place.
     */
    fun setCustomSpinnerTextError(validateLabel: ValidateLabel) {
        if (validateLabel.isVisible) {
            findViewById<MaterialTextView>(R.id.errorMaterialTextView).visibility = VISIBLE
            findViewById<MaterialTextView>(R.id.errorMaterialTextView).text = validateLabel.text
            findViewById<MaterialTextView>(R.id.errorMaterialTextView).setTextColor(
                ContextCompat.getColor(
                    context,
                    validateLabel.textColor ?: 0,
                ),
            )
        } else {
            findViewById<MaterialTextView>(R.id.errorMaterialTextView).visibility = GONE
        }
    }

    /** The field's text now and after each change, as long as it is subscribed to. */
    fun textChanges(): Observable<CharSequence> = Observable.create { emitter ->
        val editText = findViewById<TextView>(R.id.customEditTextView)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Emits from onTextChanged, using an empty string for a null sequence, so each edit
            // yields one item that holds the whole new text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                emitter.onNext(s ?: "")
            }
            override fun afterTextChanged(s: Editable?) = Unit
        }
        // The current text goes out before the watcher is attached, so a subscriber always starts
        // from the present value.
        emitter.onNext(editText.text ?: "")
        editText.addTextChangedListener(watcher)
        // Removing the watcher on dispose stops the view from emitting to, and holding on to, a
        // finished subscriber.
        emitter.setCancellable { editText.removeTextChangedListener(watcher) }
    }

    /** Taps on the field, at most one each 500 ms, as a picker field reads them. */
    val throttleClick: Observable<Unit>
        get() = ButtonTextHelper.throttleClicks(findViewById(R.id.customEditTextView), 500L)

    /** Shows or hides the error row for a field check. */
    fun setValidateError(model: ValidateModel) = setCustomSpinnerTextError(ValidationUtils.validate(context, model))
    /**
     * Alias for setCustomSpinnerTextError, as are showValidation, setError and setErrorText.
     */
    fun setValidateError(validateLabel: ValidateLabel) = setCustomSpinnerTextError(validateLabel)
    fun showValidation(validateLabel: ValidateLabel) = setCustomSpinnerTextError(validateLabel)
    fun setError(validateLabel: ValidateLabel) = setCustomSpinnerTextError(validateLabel)

    /** Shows a prefix before the text (a country's dial code and flag, or the OTP's prefix); an empty part is hidden. */
    fun setCountryPrefix(code: String?, flag: String?) { findViewById<MaterialTextView>(R.id.customPrefixTextView).apply { text = code; visibility = if (code.isNullOrEmpty()) GONE else VISIBLE }; findViewById<SimpleDraweeView>(R.id.customPrefixFlag).apply { visibility = if (flag.isNullOrEmpty()) GONE else VISIBLE; if (!flag.isNullOrEmpty()) setImageURI(flag) } }
    /**
     * Aliases for setCountryPrefix; setMobilePrefix takes the code and flag from a Country, and a
     * null Country hides both parts.
     */
    fun setCountryCode(code: String?, flag: String?) = setCountryPrefix(code, flag)
    fun setCountry(code: String?, flag: String?) = setCountryPrefix(code, flag)
    fun setMobileCode(code: String?, flag: String?) = setCountryPrefix(code, flag)
    fun setMobilePrefix(country: Country?) = setCountryPrefix(country?.mobileCode, country?.flag)
    /**
     * Shows the label as prefix text and always hides the flag.
     */
    fun setOtpPrefixLabel(label: String?) = setCountryPrefix(label, null)
    /** Taps on the prefix (the country picker), at most one each 500 ms. */
    val mobilePrefixThrottleClick: Observable<Unit> get() = ButtonTextHelper.throttleClicks(findViewById(R.id.customPrefixLayout), 500L)
    /** The button at the end of the field (e.g. "send OTP"): shown while it has a label. */
    fun setExtraButtonLabel(label: String?) { findViewById<MaterialButton>(R.id.customExtraButton).apply { text = label; visibility = if (label.isNullOrEmpty()) GONE else VISIBLE } }
    /**
     * Alias for setExtraButtonLabel, so an empty label hides the button.
     */
    fun setExtraButtonText(label: String?) = setExtraButtonLabel(label)
    /**
     * Changes only the button's enabled state; its visibility stays as setExtraButtonLabel left
     * it.
     */
    fun setExtraButtonEnable(isEnable: Boolean) { findViewById<MaterialButton>(R.id.customExtraButton).isEnabled = isEnable }
    /**
     * Taps on the end button, at most one each 500 ms.
     */
    val extraButtonThrottle: Observable<Unit> get() = ButtonTextHelper.throttleClicks(findViewById(R.id.customExtraButton), 500L)
    fun setErrorText(validateLabel: ValidateLabel) = setCustomSpinnerTextError(validateLabel)
    /** The deposit's currency shown before the amount (ResultDispatcher kind 8). */
    fun setCurrencyContent(currency: String?) = setCountryPrefix(currency, null)
    /** The withdraw's converted amount under the field (app.dispatch.DispatchHandler kind 10); empty hides it. */
    fun setConvertedAmount(text: String?) { findViewById<MaterialTextView>(R.id.errorMaterialTextView).apply { this.text = text; visibility = if (text.isNullOrEmpty()) GONE else VISIBLE } }
}
