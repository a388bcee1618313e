package app.deposit.ui

import app.base.AnnouncementCallback
import app.functions.ValueConsumer
import app.main.DialogMessageFragment
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity

class DepositEventHandler(private val activity: DepositActivity, private val mode: Int) : ValueConsumer<Any?> {
    /**
     * Mode 0 selects a gateway by position and does nothing while the relay holds null. Other
     * modes ignore the value and show a new dialog.
     */
    override fun accept(value: Any?) {
        val b = activity
        when (mode) {
            0 -> {
                val position = value as Int
                val relay = b.gatewayAdapter
                val r = relay.value as AnnouncementCallback?
                r?.setSelection(position)
            }
            else -> { DialogMessageFragment().show(b.supportFragmentManager, DialogMessageFragment::class.java.simpleName) }
        }
    }
}
