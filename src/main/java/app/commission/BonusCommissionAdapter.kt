package app.commission

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseCustomAdapter
import app.ui.binding.HistoryItemBinding
import com.evneren.my4d.R
import com.evneren.my4d.server.response.BonusCommission

/**
 * The bonus commission list of the third referral tab, one row a record, with the paging footer
 * last while a page loads. A tapped row's position goes to [itemClick] (DispatchCallback 4 picks the
 * record at that position). A row shows the record as its detail does: the user, order, date and commission.
 */
class BonusCommissionAdapter : BaseCustomAdapter<BonusCommission?>() {

    /** The list a page load gives (CallbackAdapter 0). */
    fun setUpdate(list: List<*>?) = submitList(list)

    override fun getItemViewType(position: Int): Int =
        if (position == items.size - 1 && showFooter) footerViewType else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType != 0) {
            // The footer row: a spinner while the next page loads.
            object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
        } else {
            object : RecyclerView.ViewHolder(HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) != 0) return
        super.onBindViewHolder(holder, position)
        items[position]?.let { HistoryItemBinding.bind(holder.itemView).show(it) }
    }
}

/** The record's user, order, date and commission on its turnover. */
fun HistoryItemBinding.show(commission: BonusCommission) {
    val context = root.context
    titleText.text = commission.username
    statusText.text = context.getString(R.string.bonus_commission_order, commission.orderId.orEmpty())
    createdAtText.text = commission.createdAt
    amountText.text = context.getString(R.string.bonus_commission_amount, commission.amount.orEmpty(), commission.turnover.orEmpty())
}
