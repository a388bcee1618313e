package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The pools of a bet as a grid of their logos (image URLs): the bet confirmation's pool grid and
 * the order detail's. [show] and [submitList] replace the items.
 */
class BetListSink : RecyclerView.Adapter<BetListSink.ViewHolder>() {

    private var items: List<Any?> = emptyList()

    fun submitList(list: List<*>?) {
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    fun show(list: List<*>?) = submitList(list)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val size = (parent.resources.displayMetrics.density * 32).toInt()
        return ViewHolder(SimpleDraweeView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.image.setImageURI(items[position]?.toString())
    }

    class ViewHolder(val image: SimpleDraweeView) : RecyclerView.ViewHolder(image)
}
