package picker

import app.callback2.DispatchCallback
import com.evneren.my4d.common.activity.SpinnerProviderPickerActivity

/**
 * A tap on the provider section at [index]: hands the index to the picker's selection callback
 * (DispatchCallback 25), which posts the choice and closes the picker.
 */
class ProviderClickListener(
    val activity: SpinnerProviderPickerActivity,
    val index: Int,
) : (Any) -> Any? {
    override fun invoke(click: Any): Any? {
        DispatchCallback(activity.callbackHolder, 25).accept(index)
        return Unit
    }
}
