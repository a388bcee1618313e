/*
 * Each call builds a new explicit Intent from the fragment's context and starts it through the
 * fragment. requireContext throws if the fragment is not attached when accept runs.
 */
package app.dialog

import android.content.Intent
import app.functions.ValueConsumer
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.module.main.ui.activity.PromotionActivity
import com.evneren.my4d.module.wallet.ui.activity.HistoryActivity

/**
 * Kind 0 opens history, kind 1 promotions, any other kind CyraDexActivity; only kind 0 reads the
 * value.
 */
class NavigationConsumer(@JvmField val fragment: BetFragment, @JvmField val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // The value must be a Boolean. True adds OPEN_TYPE = "HISTORY_ORDER" to the
                // intent, and false starts HistoryActivity with no extra.
                val isOrderHistory = value as Boolean
                val intent = Intent(fragment.requireContext(), HistoryActivity::class.java)

                if (isOrderHistory) intent.putExtra("OPEN_TYPE", "HISTORY_ORDER")
                fragment.startActivity(intent)
            }
            1 -> {
                val temp = Intent(fragment.requireContext(), PromotionActivity::class.java)
                fragment.startActivity(temp)
            }
            else -> {
                fragment.startActivity(Intent(fragment.requireContext(), CyraDexActivity::class.java))
            }
        }
    }
}
