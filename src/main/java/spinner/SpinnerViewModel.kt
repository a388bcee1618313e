package spinner

import android.app.Application
import app.base.BaseViewModel
import app.livedata.Relay
import app.util.ButtonTextHelper
import com.evneren.my4d.base.SpinnerModel

/**
 * The choice made on a spinner: the chosen model and its text, id and label, as the spinner's
 * dispatcher (app.callback2.CallbackDispatcher kind 27) emits them.
 */
class SpinnerViewModel(application: Application) : BaseViewModel(application) {

    override val screenName = "spinner"

    val selectedSpinner: Relay<SpinnerModel> = ButtonTextHelper.newRelay()
    val selectedText: Relay<String> = ButtonTextHelper.newRelay()
    val selectedId: Relay<Int> = ButtonTextHelper.newRelay()
    val selectedLabel: Relay<Int> = ButtonTextHelper.newRelay()
}
