package app.auth

import app.functions.ValueConsumer
import app.util.ValidationUtils
import app.ui.binding.NumberEntryFormBinding
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.util.ValidateModel

/**
 * [kind] 0 updates the spinner button label and state from the selected
 * text; any other kind shows a validation result on the sixth input.
 */
class SpinnerLabelConsumer(
    val binding: NumberEntryFormBinding,
    val activity: RegisterActivity,
    val kind: Int,
) : ValueConsumer<Any?> {

    /**
     * Kind 0 expects a String and any other kind a ValidateModel; a value of the other type throws
     * ClassCastException.
     */
    override fun accept(data: Any?) {
        if (kind == 0) {
            val it = data as String
            binding.fourthInput.setExtraButtonLabel(
                activity.getResourceManager().chooseText(
                    activity.getString(2131821144),
                    it,
                    it.isEmpty(),
                ),
            )
            // The same emptiness check drives both the label choice and the button state, so the
            // two always change together.
            binding.fourthInput.setExtraButtonEnable(it.isEmpty())
        } else {
            val it = data as ValidateModel
            binding.sixthInput.setErrorText(ValidationUtils.getErrorText(activity, it))
        }
    }
}
