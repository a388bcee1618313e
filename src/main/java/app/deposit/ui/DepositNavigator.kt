/*
 * Routes deposit events by mode. Mode 0 loads a list into the gateway adapter held by the
 * activity's relay, mode 1 opens the spinner picker with the list as an extra, mode 2 opens a
 * gateway's link with a view intent, and other modes show a String as both message and title.
 */
package app.deposit.ui

import android.content.Intent
import android.net.Uri
import app.base.AnnouncementCallback
import app.functions.ValueConsumer
import com.evneren.my4d.module.wallet.model.PaymentGatewayModel
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity
import com.evneren.my4d.module.wallet.ui.activity.DepositSpinnerPickerActivity

class DepositNavigator(private val activity: DepositActivity, private val mode: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        val b = activity
        when (mode) {
            0 -> {
                val list = value as ArrayList<*>
                val relay = b.gatewayAdapter
                val r = relay.value as AnnouncementCallback?
                r?.setItems(list)
                val r2 = relay
                val r1 = r2.value as AnnouncementCallback?
                r1?.setSelection(-1)
            }
            1 -> {
                val list = value as ArrayList<*>
                Intent(b.context(), DepositSpinnerPickerActivity::class.java).apply {
                    putExtra("LIST", list)
                    b.startActivity(this)
                }
            }
            2 -> {
                // A gateway with a null link is ignored and no intent starts.
                val url = (value as PaymentGatewayModel).link ?: return
                b.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            else -> {
                val str = value as String
                val message = str
                val title = str
                b.showMessage(message, title)
            }
        }
    }
}
