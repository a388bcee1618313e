package listeners

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import app.ui.binding.BetFormBinding
import app.util.ViewUtils

/**
 * A touch on the bet text box closes the system keyboard and shows the in-app one; the touch is
 * not consumed, so the cursor still moves to it.
 */
class InputTouchListener(private val activity: Activity, private val binding: BetFormBinding) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            ViewUtils.hideKeyboard(activity)
            binding.betThreeKeyboard.visibility = View.VISIBLE
        }
        return false
    }
}
