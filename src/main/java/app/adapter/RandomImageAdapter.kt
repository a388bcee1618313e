package app.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The numbers of the hot-random sheet (RandomImageDialogFragment), one centred text row each.
 */
class RandomImageAdapter : RecyclerView.Adapter<RandomImageAdapter.ViewHolder>() {

    private var items: List<Any?> = emptyList()

    fun submitList(list: List<Any?>?) {
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            textSize = 20f
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.label.text = items[position]?.toString()
    }

    class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}
