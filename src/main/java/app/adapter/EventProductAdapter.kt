package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThumbnailBinding
import com.evneren.my4d.server.response.EventProduct
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The home tab's product list (the home screen calls it HistoryAdapter): each product's logo, named by
 * its product; a tap emits the product's position on [itemClickEvent].
 */
class EventProductAdapter : RecyclerView.Adapter<EventProductAdapter.ProductViewHolder>() {

    private val items = ArrayList<EventProduct>()
    val itemClickEvent: PublishRelay<Int> = PublishRelay.create()

    /** Shows the products of [list] in place of those shown so far. */
    fun submitList(list: List<*>) {
        items.clear()
        items.addAll(list.filterIsInstance<EventProduct>())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(ThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.binding.image.setImageURI(items[position].logo)
        holder.binding.root.contentDescription = items[position].product
        holder.binding.root.setOnClickListener { itemClickEvent.accept(holder.bindingAdapterPosition) }
    }

    class ProductViewHolder(val binding: ThumbnailBinding) : RecyclerView.ViewHolder(binding.root)
}
