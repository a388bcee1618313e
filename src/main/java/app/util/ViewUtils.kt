package app.util

import android.app.Activity
import app.base.CommonDialogFragment
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Visibility helpers, dialogs and the keyboard. */
object ViewUtils {

    /** The app's common dialog; it reads its model under "OBJECT" and calls back a [DialogCallback]. */
    /** VISIBLE when [visible]; otherwise INVISIBLE when [keepSpace], else GONE. */
    @JvmStatic
    fun toVisibility(visible: Boolean, keepSpace: Boolean): Int =
        if (visible) View.VISIBLE else if (keepSpace) View.INVISIBLE else View.GONE

    @JvmStatic fun visibilityOf(visible: Boolean, keepSpace: Boolean) = toVisibility(visible, keepSpace)

    /** Shows [view] when [visible], else removes it from the layout (GONE). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = toVisibility(visible, false)
    }

    @JvmStatic
    fun updateVisibility(visible: Boolean, keepSpace: Boolean, view: View) {
        view.visibility = toVisibility(visible, keepSpace)
    }

    /** Shows [dialog] on [manager], tagged with its class name. */
    @JvmStatic
    fun showDialog(dialog: DialogFragment, manager: FragmentManager) {
        dialog.show(manager, dialog.javaClass.simpleName)
    }

    @JvmStatic fun showDialogFragment(dialog: DialogFragment, manager: FragmentManager) = showDialog(dialog, manager)
    @JvmStatic fun showFragment(dialog: DialogFragment, manager: FragmentManager) = showDialog(dialog, manager)

    /**
     * Shows the common dialog with [model] (title, message, button texts, icon), telling [callback]
     * which button was pressed.
     */
    @JvmStatic
    fun showCommonDialog(manager: FragmentManager, model: Parcelable, callback: DialogCallback?) {
        val dialog = CommonDialogFragment()
        dialog.arguments = Bundle().apply { putParcelable("OBJECT", model) }
        dialog.listener = callback
        dialog.show(manager, dialog.javaClass.simpleName)
    }

    @JvmStatic fun showDialog(manager: FragmentManager, model: Parcelable, callback: DialogCallback?) = showCommonDialog(manager, model, callback)

    /**
     * A date picker opened on [date] ("yyyy-MM-dd"; today when empty or unreadable); the picked day
     * goes to [listener] as epoch milliseconds. Days after today can be picked only when [allowFuture].
     */
    @JvmStatic
    fun showDatePicker(context: Context, date: String?, listener: DateSelectedListener, allowFuture: Boolean) {
        val calendar = Calendar.getInstance()
        runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.orEmpty()) }.getOrNull()?.let { calendar.time = it }
        val picker = DatePickerDialog(context, { _, year, month, day ->
            val picked = Calendar.getInstance().apply { clear(); set(year, month, day) }
            listener.onDateSelected(picked.timeInMillis)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        if (!allowFuture) picker.datePicker.maxDate = System.currentTimeMillis()
        picker.show()
    }

    @JvmStatic fun showMessage(context: Context, date: String?, listener: DateSelectedListener, allowFuture: Boolean) = showDatePicker(context, date, listener, allowFuture)
    @JvmStatic fun showAlert(context: Context, date: String?, listener: DateSelectedListener, allowFuture: Boolean) = showDatePicker(context, date, listener, allowFuture)
    @JvmStatic fun showMessageDialog(context: Context, date: String?, listener: DateSelectedListener, allowFuture: Boolean) = showDatePicker(context, date, listener, allowFuture)
    @JvmStatic fun copyText(context: Context, date: String?, listener: DateSelectedListener, allowFuture: Boolean) = showDatePicker(context, date, listener, allowFuture)

    /**
     * Makes a shown dialog [percent] of the screen's height: a bottom sheet is opened fully at that
     * height, any other dialog's window is sized to it.
     */
    @JvmStatic
    fun setDialogHeight(fragment: DialogFragment, percent: Int) {
        val dialog = fragment.dialog ?: return
        val height = fragment.resources.displayMetrics.heightPixels * percent / 100
        val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (sheet == null) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            return
        }
        sheet.layoutParams = sheet.layoutParams.apply { this.height = height }
        BottomSheetBehavior.from(sheet).apply {
            peekHeight = height
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @JvmStatic fun adjustLayout(fragment: DialogFragment, percent: Int) = setDialogHeight(fragment, percent)

    /** Hides the soft keyboard from the focused view (or the window when nothing has focus). */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun Activity.hideKeyboard() = ViewUtils.hideKeyboard(this)

fun Boolean.toVisibility(keepSpace: Boolean) = ViewUtils.toVisibility(this, keepSpace)

fun DialogFragment.show(manager: FragmentManager) = ViewUtils.showDialog(this, manager)

fun FragmentManager.show(model: Parcelable, callback: DialogCallback?) = ViewUtils.showCommonDialog(this, model, callback)

fun io.reactivex.rxjava3.functions.Consumer<com.evneren.my4d.util.ValidateModel>.show(messageRes: Int, isValid: Boolean, message: String?) = ValidationUtils.emit(messageRes, isValid, message, 0, this)

fun showCommonDialog(manager: FragmentManager, model: Parcelable, callback: DialogCallback?) =
    ViewUtils.showCommonDialog(manager, model, callback)

/** Runs [onClick] on each click of this view, logging the click under [screenName]. */
fun View.bind(screenName: String, onClick: () -> Unit) = setOnClickListener {
    Logger2.log(screenName, message = "click")
    onClick()
}
