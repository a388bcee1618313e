package callback2

import android.content.Intent
import app.callback2.DispatchCallback
import app.functions.ValueConsumer
import app.payment.GalleryViewModel
import com.evneren.my4d.module.wallet.ui.activity.AddBankActivity
import com.evneren.my4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.my4d.server.response.WithdrawalMasterDataCover

/**
 * The wallet screens' clicks, by kind: 19 sends the transfer (GalleryViewModel), 20 submits the
 * confirmed withdrawal (WithdrawViewModel, as DispatchCallback kind 15 does), any other kind (11)
 * opens the add-bank screen from the withdraw screen with the withdraw master data ("OBJECT").
 */
class ClickCallback(private val target: Any, private val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            19 -> (target as GalleryViewModel).submit()
            20 -> DispatchCallback(target, 15).accept(value)
            else -> {
                val activity = target as WithdrawActivity
                activity.startActivity(Intent(activity, AddBankActivity::class.java).putExtra("OBJECT", value as WithdrawalMasterDataCover))
            }
        }
    }
}
