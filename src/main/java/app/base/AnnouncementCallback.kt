package app.base

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The app's paged list adapter as callers hold it without its item type: they hand it a list
 * ([submitList], also named [show] and [setItems]), turn the loading row on and off ([loading]) and
 * mark a selected row ([setSelection]). [BaseCustomAdapter] is the adapter itself.
 */
abstract class AnnouncementCallback : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Whether a further page is loading: while it is, the last row is the footer. */
    abstract var loading: Boolean

    /** The selected row, or null when none is. */
    var selectedPosition: Int? = null

    /** Replaces the rows with [list]. */
    abstract fun submitList(list: List<*>?)

    fun show(list: List<*>?) = submitList(list)

    fun setItems(list: List<*>?) = submitList(list)

    /** Selects the row at [position]; a negative position clears the selection. */
    fun setSelection(position: Int) {
        selectedPosition = if (position < 0) null else position
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) = setSelection(position)

    /** The position of each tapped row. */
    val itemClick: PublishRelay<Int> = PublishRelay.create()
    val clickState: PublishRelay<Int> get() = itemClick
}

/**
 * A list adapter over [items] that a screen replaces ([submitList], [setData]) or extends a page at a
 * time ([appendData]). While [loading], a null item at the end stands for the footer row, whose view
 * type is [footerViewType]; subclasses make and bind the rows.
 */
abstract class BaseCustomAdapter<T> : AnnouncementCallback() {
    val items: ArrayList<T?> = ArrayList()

    var footerViewType: Int = FOOTER_VIEW_TYPE

    val showFooter: Boolean get() = loading

    override var loading: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            if (value) {
                items.add(null)
                notifyItemInserted(items.size - 1)
            } else if (items.isNotEmpty() && items[items.size - 1] == null) {
                items.removeAt(items.size - 1)
                notifyItemRemoved(items.size)
            }
        }

    @Suppress("UNCHECKED_CAST")
    override fun submitList(list: List<*>?) {
        items.clear()
        if (loading) loading = false
        list?.let { items.addAll(it as List<T?>) }
        notifyDataSetChanged()
    }

    fun setData(list: List<*>?) = submitList(list)

    fun replaceData(list: List<*>?) = submitList(list)

    fun setNewList(list: List<*>?) = submitList(list)

    /** Adds a further page after the rows shown, in place of the footer. */
    @Suppress("UNCHECKED_CAST")
    fun appendData(list: List<*>?) {
        loading = false
        val start = items.size
        list?.let { items.addAll(it as List<T?>) }
        notifyItemRangeInserted(start, items.size - start)
    }

    fun addData(list: List<*>?) = appendData(list)

    override fun getItemCount(): Int = items.size

    /** A tap on a row sends its position on [itemClick]; subclasses bind the row and call this. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) itemClick.accept(current)
        }
    }

    companion object {
        const val FOOTER_VIEW_TYPE = 1
    }
}

/** Other names callers give the paged list adapter. */
typealias BaseRecyclerAdapter<T> = BaseCustomAdapter<T>
