package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseCustomAdapter
import app.ui.binding.HistoryItemBinding
import app.ui.holders.FooterViewHolder
import com.evneren.my4d.server.response.BonusCommission
import com.jakewharton.rxrelay3.PublishRelay
import viewholder.HistoryViewHolder

/**
 * The bonus commissions (app.dispatch.BonusCommissionFragment), one row each (the user it came
 * from, the order, the date, the commission), with the paging footer last. A tapped row's position
 * goes to [itemClick] (DispatchCallback 4 selects that commission).
 */
class BonusCommissionAdapter : BaseCustomAdapter<BonusCommission>() {

    val itemClick: PublishRelay<Int> = PublishRelay.create()

    /** The list as CallbackAdapter 0 hands it over: it replaces the rows. */
    fun setUpdate(list: List<*>?) = submitList(list)

    override fun getItemViewType(position: Int): Int {
        if (position == items.size - 1 && showFooter) return footerViewType
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) != 0) return
        (holder as HistoryViewHolder).apply {
            val item = items[position]
            with(binding) {
                titleText.text = item?.username ?: "-"
                statusText.text = item?.orderId ?: "-"
                createdAtText.text = item?.createdAt ?: "-"
                amountText.text = item?.amount ?: "-"
            }
            itemView.setOnClickListener { itemClick.accept(bindingAdapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 0) {
            FooterViewHolder.create(parent)
        } else {
            HistoryViewHolder(HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
