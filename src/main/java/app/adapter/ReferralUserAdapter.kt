package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseCustomAdapter
import app.ui.binding.HistoryItemBinding
import com.evneren.my4d.server.response.UserList
import com.jakewharton.rxrelay3.PublishRelay
import viewholder.HistoryViewHolder

/**
 * The referred users, one row each (name, id, last deposit date, total turnover), with the paging
 * footer last. A tapped row's position goes to [itemAction].
 */
class ReferralUserAdapter : BaseCustomAdapter<UserList?>() {

    val itemAction: PublishRelay<Int> = PublishRelay.create()

    /** The paging footer shows while a page loads. */
    var isLoading: Boolean
        @JvmName("isLoadingFooter") get() = loading
        @JvmName("setLoadingFooter") set(value) { loading = value }

    override fun getItemViewType(position: Int): Int {
        if (position == items.size - 1 && showFooter) return footerViewType
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (getItemViewType(position) != 0) return
        (holder as HistoryViewHolder).apply {
            val item = items[position]
            with(binding) {
                titleText.text = item?.totalTurnoverUsername ?: "-"
                statusText.text = item?.userId ?: "-"
                createdAtText.text = item?.lastDepositDate ?: "-"
                amountText.text = item?.totalTurnover ?: "-"
            }
            itemView.setOnClickListener { itemAction.accept(bindingAdapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 0) {
            // The footer row: a spinner while the next page loads.
            object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
        } else {
            HistoryViewHolder(HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
