package base

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over one list of items that a screen replaces as a whole; subclasses make and bind
 * the rows.
 */
abstract class BaseListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<Any?> = ArrayList()

    fun replaceData(list: ArrayList<Any?>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
