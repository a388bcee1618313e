/*
 * Builds each pool cell in code, a square logo over a code label, and rebinds the whole list on
 * every setItems. Selection is read from each Pool's isSelected flag. To change which pools are
 * dimmed, the caller changes those flags and calls setItems again; the adapter itself only reports
 * taps as positions.
 */
package adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.my4d.server.response.Pool
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The pools of the CyraDex entry screen, one logo each with the pool's code under it, dimmed unless
 * selected. A tap emits the pool's position on [itemClicks].
 */
class NumberSetAdapter : RecyclerView.Adapter<NumberSetAdapter.ViewHolder>() {
    val itemClicks: PublishRelay<Int> = PublishRelay.create()

    private var items: List<Pool?> = emptyList()

    @Suppress("UNCHECKED_CAST")
    fun setItems(list: List<*>?) {
        // The list is taken as pools without a check. A null list shows no cells.
        items = (list as List<Pool?>?).orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // This is 40dp in pixels, truncated; for example, at density 2.75 it is 40 × 2.75 = 110
        // px.
        val size = (parent.resources.displayMetrics.density * 40).toInt()
        val item = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL }
        item.addView(SimpleDraweeView(parent.context), LinearLayout.LayoutParams(size, size))
        item.addView(TextView(parent.context))
        return ViewHolder(item)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pool = items[position]
        holder.image.setImageURI(pool?.imgUrl)
        holder.code.text = pool?.gameCode
        // A null pool and a false isSelected both dim the cell to 40% opacity.
        holder.itemView.alpha = if (pool?.isSelected == true) 1f else 0.4f
        holder.itemView.setOnClickListener {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { itemClicks.accept(it) }
        }
    }

    class ViewHolder(item: LinearLayout) : RecyclerView.ViewHolder(item) {
        /**
         * Children are read by index, so they must stay in the order onCreateViewHolder adds them:
         * the logo first, the label second.
         */
        val image = item.getChildAt(0) as SimpleDraweeView
        val code = item.getChildAt(1) as TextView
    }
}
