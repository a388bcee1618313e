package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NumItemBinding
import com.evneren.my4d.server.response.Partnership
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The partnership sheet's list: one row per partner showing its link; a tap emits the partner's
 * position on [partnershipSelect] (ResultConsumer 23 reads the partner at it).
 */
class PartnerAdapter : RecyclerView.Adapter<PartnerAdapter.PartnerViewHolder>() {

    private val items = ArrayList<Partnership>()
    val partnershipSelect: PublishRelay<Int> = PublishRelay.create()

    /** Appends the partners of [list]; entries of another type are skipped. */
    fun addItems(list: List<*>) {
        val start = items.size
        items.addAll(list.filterIsInstance<Partnership>())
        notifyItemRangeInserted(start, items.size - start)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder =
        PartnerViewHolder(NumItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        val item = items[position]
        holder.binding.text.text = item.linkUrl.orEmpty()
        holder.binding.root.setOnClickListener { partnershipSelect.accept(holder.bindingAdapterPosition) }
    }

    class PartnerViewHolder(val binding: NumItemBinding) : RecyclerView.ViewHolder(binding.root)
}
