package app.dispatch

import app.functions.ValueConsumer
import app.ui.binding.TwoPaneBinding
import app.util.ViewUtils
import util.DateFormatter

/**
 * Opens a date picker on a bonus commission filter field (kind 0: the first field, else the second)
 * at the date the event carries, and writes the picked day into that field as "yyyy-MM-dd".
 */
class BindingObserver(
    @JvmField val kind: Int,
    @JvmField val fragment: BonusCommissionFragment,
    @JvmField val binding: TwoPaneBinding,
) : ValueConsumer<String> {

    override fun accept(value: String) {
        val field = if (kind == 0) binding.leftBinding.firstInput else binding.leftBinding.secondInput
        ViewUtils.showDatePicker(fragment.requireContext(), value, { millis ->
            field.setEditTextText(DateFormatter.formatDate(millis, "yyyy-MM-dd"))
        }, false)
    }
}

/** The second field's date picker (kind 0), as the fragment names it. */
class BindingObserver2(
    kind: Int,
    fragment: BonusCommissionFragment,
    binding: TwoPaneBinding,
) : ValueConsumer<String> by BindingObserver(kind + 1, fragment, binding)
