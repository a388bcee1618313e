package listeners

import android.view.View
import app.ui.binding.BetFormBinding

/** Shows the in-app bet keyboard while the bet text box has focus. */
class InputFocusListener(private val binding: BetFormBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) binding.betThreeKeyboard.visibility = View.VISIBLE
    }
}
