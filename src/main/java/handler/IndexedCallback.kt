package handler

import app.base.AnnouncementCallback
import app.functions.ValueConsumer
import app.ui.binding.DetailFormBinding
import app.util.ViewUtils
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity

/**
 * The deposit screen's outputs, by kind: 7 fills the amount chips (DepositActivity's chipAdapter)
 * with the payment method's amount options; any other kind (8) shows or hides the form's bank
 * group (DetailFormBinding) from a Boolean.
 */
class IndexedCallback(private val target: Any, private val kind: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            7 -> {
                val list = value as ArrayList<*>
                val adapter = (target as DepositActivity).chipAdapter.value as AnnouncementCallback?
                adapter?.setItems(list)
            }
            else -> {
                val binding = target as DetailFormBinding
                binding.group.visibility = ViewUtils.toVisibility(value as Boolean, false)
            }
        }
    }
}
