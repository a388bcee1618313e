package adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.my4d.server.response.RoundData
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The pools of a bet as a grid of their logos (image URLs): the bet confirmation's pool grid; and
 * the order detail's rounds, one row each (the number with its flag, the stakes and the subtotal).
 * [show] and [submitList] replace the items.
 */
class BetListSink : RecyclerView.Adapter<BetListSink.ViewHolder>() {

    private var items: List<Any?> = emptyList()

    fun submitList(list: List<*>?) {
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    fun show(list: List<*>?) = submitList(list)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is RoundData) ROUND else LOGO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == ROUND) {
            return ViewHolder(TextView(parent.context).apply {
                setPadding(8, 8, 8, 8)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        }
        val size = (parent.resources.displayMetrics.density * 32).toInt()
        return ViewHolder(SimpleDraweeView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (item is RoundData) {
            (holder.itemView as TextView).text = "${numberText(item)}   ${stakesText(item)}   ${item.subTotal ?: 0.0}"
        } else {
            (holder.itemView as SimpleDraweeView).setImageURI(item?.toString())
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val LOGO = 0
        private const val ROUND = 1
    }
}
