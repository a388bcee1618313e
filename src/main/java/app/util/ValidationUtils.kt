package app.util

import android.content.Context
import app.livedata.Relay
import com.evneren.my4d.util.ValidateModel
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.functions.Consumer
import util.ValidateLabel

typealias ValidationHelper = ValidationUtils

/**
 * Builds [ValidateModel]s, turns them into the [ValidateLabel] an input's error row shows, and checks
 * whether every field of a form holds a valid model.
 */
object ValidationUtils {

    /** The colour of an error row. */
    private val ERROR_COLOR = com.google.android.material.R.color.design_default_color_error

    /**
     * A model for [isValid] with [message]; [messageRes] is the string shown when no message is
     * given. [defaults] is the caller's Kotlin default-argument mask and changes nothing here.
     */
    @JvmStatic
    fun validate(isValid: Boolean, message: String?, messageRes: Int?, @Suppress("UNUSED_PARAMETER") defaults: Int): ValidateModel =
        ValidateModel(isValid, message, messageRes)

    /**
     * Sends [target] a model for [isValid]: when invalid it carries the string [messageRes] (or
     * [message] when given). [defaults] is the caller's Kotlin default-argument mask.
     */
    @JvmStatic
    fun emit(messageRes: Int, isValid: Boolean, message: String?, defaults: Int, target: Consumer<ValidateModel>) {
        target.accept(validate(isValid, message, messageRes, defaults))
    }

    @JvmStatic
    fun validate(messageRes: Int, isValid: Boolean, message: String?, defaults: Int, target: Consumer<ValidateModel>) =
        emit(messageRes, isValid, message, defaults, target)

    /** The error row for [model]: hidden when valid, else its text (or string resource) in the error colour. */
    @JvmStatic
    fun validate(context: Context, model: ValidateModel): ValidateLabel =
        if (model.isValid) ValidateLabel(false, null, null)
        else ValidateLabel(true, model.text ?: model.textRes?.let(context::getString), ERROR_COLOR)

    @JvmStatic fun getErrorText(context: Context, model: ValidateModel) = validate(context, model)
    @JvmStatic fun getValidationResult(context: Context, model: ValidateModel) = validate(context, model)
    @JvmStatic fun errorMessage(context: Context, model: ValidateModel) = validate(context, model)
    @JvmStatic fun errorText(context: Context, model: ValidateModel) = validate(context, model)
    @JvmStatic fun toErrorText(context: Context, model: ValidateModel) = validate(context, model)

    /**
     * True when every field (a relay of [ValidateModel]) holds a valid model; a field that was never
     * checked counts as invalid.
     */
    @JvmStatic
    fun isAllValid(fields: List<Any?>): Boolean = fields.all { field ->
        val model = when (field) {
            is Relay<*> -> field.value
            is BehaviorRelay<*> -> field.value
            else -> field
        }
        (model as? ValidateModel)?.isValid == true
    }

    @JvmStatic fun allValid(fields: List<Any?>) = isAllValid(fields)
    @JvmStatic fun areAllValid(fields: List<Any?>) = isAllValid(fields)
    @JvmStatic fun isValid(fields: List<Any?>) = isAllValid(fields)
    @JvmStatic fun validateAll(fields: List<Any?>) = isAllValid(fields)
}

/** The validation senders under the names some callers use, and joining two texts. */
object DialogUtil {

    @JvmStatic
    fun setValidation(messageRes: Int, isValid: Boolean, message: String?, defaults: Int, target: Consumer<ValidateModel>) =
        ValidationUtils.emit(messageRes, isValid, message, defaults, target)

    @JvmStatic fun updateValidation(messageRes: Int, isValid: Boolean, message: String?, defaults: Int, target: Consumer<ValidateModel>) = setValidation(messageRes, isValid, message, defaults, target)
    @JvmStatic fun validateField(messageRes: Int, isValid: Boolean, message: String?, defaults: Int, target: Consumer<ValidateModel>) = setValidation(messageRes, isValid, message, defaults, target)
    @JvmStatic fun emitValidation(messageRes: Int, isValid: Boolean, message: String?, defaults: Int, target: Consumer<ValidateModel>) = setValidation(messageRes, isValid, message, defaults, target)
    @JvmStatic fun showValidation(messageRes: Int, isValid: Boolean, message: String?, defaults: Int, target: Consumer<ValidateModel>) = setValidation(messageRes, isValid, message, defaults, target)
    @JvmStatic fun showMessage(messageRes: Int, isValid: Boolean, message: String?, defaults: Int, target: Consumer<ValidateModel>) = setValidation(messageRes, isValid, message, defaults, target)
    @JvmStatic fun setValidateModel(messageRes: Int, isValid: Boolean, message: String?, defaults: Int, target: Consumer<ValidateModel>) = setValidation(messageRes, isValid, message, defaults, target)
    @JvmStatic fun applyValidation(messageRes: Int, isValid: Boolean, message: String?, defaults: Int, target: Consumer<ValidateModel>) = setValidation(messageRes, isValid, message, defaults, target)

    /** [first] and [second] joined by [separator]; a null or empty side is left out with its separator. */
    @JvmStatic
    fun join(first: String?, separator: String, second: String?): String =
        listOfNotNull(first, second).filter { it.isNotEmpty() }.joinToString(separator)

    @JvmStatic fun joinWithSeparator(first: String?, separator: String, second: String?) = join(first, separator, second)
}

/** A model for [isValid] with [message]. */
fun createValidateModel(isValid: Boolean, message: String?): ValidateModel = ValidationUtils.validate(isValid, message, null, 0)
