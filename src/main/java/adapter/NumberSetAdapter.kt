package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evneren.my4d.server.response.Pool
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The pools of the CyraDex entry screen, one logo each, dimmed unless selected. A tap emits the
 * pool's position on [itemClicks].
 */
class NumberSetAdapter : RecyclerView.Adapter<NumberSetAdapter.ViewHolder>() {
    val itemClicks: PublishRelay<Int> = PublishRelay.create()

    private var items: List<Pool?> = emptyList()

    @Suppress("UNCHECKED_CAST")
    fun setItems(list: List<*>?) {
        items = (list as List<Pool?>?).orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val size = (parent.resources.displayMetrics.density * 40).toInt()
        return ViewHolder(SimpleDraweeView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(size, size) })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pool = items[position]
        holder.image.setImageURI(pool?.imgUrl)
        holder.image.alpha = if (pool?.isSelected == true) 1f else 0.4f
        holder.image.contentDescription = pool?.gameCode
        holder.image.setOnClickListener {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { itemClicks.accept(it) }
        }
    }

    class ViewHolder(val image: SimpleDraweeView) : RecyclerView.ViewHolder(image)
}
