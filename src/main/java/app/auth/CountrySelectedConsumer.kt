/*
 * Updates the register form when a value arrives. The private kind flag fixes which reaction runs,
 * and the public constructors set it. The incoming value is cast to Boolean or Country with no
 * check, so a value of the other type throws ClassCastException.
 */
package app.auth

import app.functions.ValueConsumer
import app.util.ViewUtils
import app.ui.binding.NumberEntryFormBinding
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.server.response.Country

/**
 * [kind] 0 toggles the fifth input and resets the spinner label; kind 1
 * shows the selected country's mobile hint, code and flag.
 */
class CountrySelectedConsumer private constructor(
    val kind: Int,
    val activity: RegisterActivity,
    val binding: NumberEntryFormBinding,
) : ValueConsumer<Any?> {

    /**
     * Taking the binding first creates a kind 0 instance, which expects Boolean values.
     */
    constructor(
        binding: NumberEntryFormBinding,
        activity: RegisterActivity,
    ) : this(0, activity, binding)

    /**
     * Taking the activity first creates a kind 1 instance, which expects Country values.
     */
    constructor(
        activity: RegisterActivity,
        binding: NumberEntryFormBinding,
    ) : this(1, activity, binding)

    override fun accept(data: Any?) {
        if (kind == 0) {
            val it = data as Boolean
            binding.fifthInput.setVisibility(ViewUtils.toVisibility(it, false))
            binding.fourthInput.setExtraButtonLabel(
                activity.getResourceManager().chooseText(
                    activity.getString(2131821144),
                    "",
                    it,
                ),
            )
        } else {
            // The hint is formatted from the country's example mobile number. The prefix takes its
            // code and flag.
            val it = data as Country
            binding.fourthInput.setHint(
                activity.getString(2131821020, it.exampleMobile),
            )
            binding.fourthInput.setCountryPrefix(it.mobileCode, it.flag)
        }
    }
}
