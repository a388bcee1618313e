package app.auth

import app.functions.ValueConsumer
import app.util.ValidationUtils
import app.util.ViewUtils
import app.ui.binding.NumberEntryFormBinding
import app.ui.binding.secondSocialLayout
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.util.ValidateModel

/**
 * [kind] 0 toggles a footer social layout and refreshes the social section;
 * any other kind shows a validation result on the third input.
 */
class FieldStateConsumer(
    val binding: NumberEntryFormBinding,
    val activity: RegisterActivity,
    val kind: Int,
) : ValueConsumer<Any?> {

    /**
     * Kind 0 expects a Boolean and any other kind a ValidateModel; a value of the other type
     * throws ClassCastException.
     */
    override fun accept(data: Any?) {
        if (kind == 0) {
            val it = data as Boolean
            ViewUtils.setVisible(binding.footerSection.secondSocialLayout, it)
            activity.updateSocialLayoutVisibility()
        } else {
            val it = data as ValidateModel
            binding.thirdInput.setErrorText(ValidationUtils.getErrorText(activity, it))
        }
    }
}
