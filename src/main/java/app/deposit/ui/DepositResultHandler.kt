/*
 * Mode 0 hands a String to finishWith, finishes the deposit screen and opens the history screen;
 * other modes open the spinner picker with the value as a SpinnerModel extra.
 */
package app.deposit.ui

import android.content.Intent
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity
import com.evneren.my4d.module.wallet.ui.activity.HistoryActivity
import app.functions.ValueConsumer

class DepositResultHandler(private val activity: DepositActivity, private val mode: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        val b = activity
        when (mode) {
            // Starting an activity after finish still works, because finish only schedules the
            // close.
            0 -> { b.finishWith(value as String); b.finish(); b.startActivity(Intent(b.context(), HistoryActivity::class.java)) }
            else -> {
                Intent(b.context(), SpinnerPickerActivity::class.java).apply { putExtra("OBJECT", value as SpinnerModel); b.startActivity(this) }
            }
        }
    }
}
