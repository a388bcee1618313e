/*
 * Holds the countries as a snapshot that each submit replaces, and rebinds every row using the
 * shared picker row layout. Taps are reported as positions checked when the tap happens. The
 * listener looks the country up in the list it submitted.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.my4d.R
import com.evneren.my4d.server.response.Country
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The rows of CountrySelectionActivity: each country's flag and name, in the picker's row layout.
 * A tap emits the row's position on [itemClick].
 */
class CountryAdapter : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {
    val itemClick: PublishRelay<Int> = PublishRelay.create()

    private var items: List<Country?> = emptyList()

    fun submitList(list: List<Country?>?) {
        // A null list becomes empty and clears the rows.
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    /** Another name callers use for [submitList]. */
    @Suppress("UNCHECKED_CAST")
    fun setUpdate(list: List<*>?) = submitList(list as List<Country?>?)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_spinner_picker, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item?.country
        val flag = item?.flag
        // A row without a flag hides its image, so a recycled row does not keep the previous
        // country's flag. An empty string counts as no flag.
        holder.image.visibility = if (flag.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.image.setImageURI(flag)
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens. A tap during a layout pass, when the
            // position is NO_POSITION, is ignored.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) itemClick.accept(current)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: SimpleDraweeView = view.findViewById(R.id.image)
        val label: TextView = view.findViewById(R.id.label)
    }
}
