package app.util

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** View helpers shared by the screens. */
object ViewUtils {

    /** VISIBLE when [visible]; otherwise INVISIBLE if [keepSpace], else GONE. */
    @JvmStatic
    fun toVisibility(visible: Boolean, keepSpace: Boolean): Int =
        if (visible) View.VISIBLE else if (keepSpace) View.INVISIBLE else View.GONE

    /**
     * Gives a shown bottom sheet [percent] of the screen height, fully expanded. A fragment whose
     * dialog is not a bottom sheet is left alone.
     */
    @JvmStatic
    fun adjustLayout(fragment: DialogFragment, percent: Int) {
        val sheet = fragment.dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams = sheet.layoutParams.apply { height = fragment.resources.displayMetrics.heightPixels * percent / 100 }
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/** Runs [onClick] on each click of this view, logging the click under [screenName]. */
fun View.bind(screenName: String, onClick: () -> Unit) = setOnClickListener {
    Logger2.log(screenName, message = "click")
    onClick()
}
