package app.auth

import app.functions.ValueConsumer
import app.util.ValidationUtils
import app.ui.binding.NumberEntryFormBinding
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.util.ValidateModel

/**
 * Shows a validation result on the fifth input ([kind] 0) or on the second
 * input (any other kind) of the register form.
 */
class ValidationConsumer(
    val binding: NumberEntryFormBinding,
    val activity: RegisterActivity,
    val kind: Int,
) : ValueConsumer<Any?> {

    /**
     * Both kinds expect a ValidateModel and differ only in the target input, so every kind other
     * than 0 writes to the second input.
     */
    override fun accept(data: Any?) {
        val it = data as ValidateModel
        if (kind == 0) {
            binding.fifthInput.setErrorText(ValidationUtils.getErrorText(activity, it))
        } else {
            binding.secondInput.setErrorText(ValidationUtils.getErrorText(activity, it))
        }
    }
}
