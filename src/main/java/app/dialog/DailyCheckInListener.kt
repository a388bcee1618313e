/*
 * Saves a toggle's checked state as the SHOWN_DAILY_CHECK_IN flag in the dialog session manager's
 * shared preferences.
 */
package app.dialog

import android.widget.CompoundButton

class DailyCheckInListener(
    val dialog: DemoBottomSheet
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        dialog.sessionManager.value.sharedPreference.putBoolean(isChecked, "SHOWN_DAILY_CHECK_IN")
    }
}
