package app.dispatch

import app.functions.ValueConsumer
import app.ui.binding.TwoPaneBinding
import app.util.ViewUtils

/**
 * Opens a date picker on a bonus commission filter field (kind 0: the first field, else the second)
 * at the date the event carries, and writes the picked day into that field as "yyyy-MM-dd": the
 * first as UiActionDispatcher 12 does (ActionCallback.setDateText), the second through
 * CallbackAdapter2.onDateSelected, the listener CallbackDispatcher 0 gives its picker.
 */
class BindingObserver(
    @JvmField val kind: Int,
    @JvmField val fragment: BonusCommissionFragment,
    @JvmField val binding: TwoPaneBinding,
) : ValueConsumer<String> {

    override fun accept(value: String) {
        if (kind == 0) {
            UiActionDispatcher(12, fragment, binding).accept(value)
        } else {
            ViewUtils.showMessage(fragment.requireContext(), value, CallbackAdapter2(binding, 0), false)
        }
    }
}

/** The second field's date picker (kind 0), as the fragment names it. */
class BindingObserver2(
    kind: Int,
    fragment: BonusCommissionFragment,
    binding: TwoPaneBinding,
) : ValueConsumer<String> by BindingObserver(kind + 1, fragment, binding)
