/*
 * Keeps its own copy of the choices and marks the row at selectedIndex with the check image and
 * the selected state; taps only report positions. Setting selectedIndex does not redraw anything,
 * so after setting it the caller must refresh the rows itself, for example through submitList.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.my4d.R
import com.evneren.my4d.base.CustomAppNameAndIcon
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The app names and icons to choose from. A tapped row's position goes to [itemClick]; the row at
 * [selectedIndex] shows as selected.
 */
class AppNameAndIconAdapter : RecyclerView.Adapter<AppNameAndIconAdapter.ViewHolder>() {

    val itemClick: PublishRelay<Int> = PublishRelay.create()

    /**
     * -1 matches no position, so no row starts selected.
     */
    var selectedIndex: Int = -1

    private val items = ArrayList<CustomAppNameAndIcon>()

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * shown until it is submitted again. A null list clears all rows.
     */
    fun submitList(list: List<CustomAppNameAndIcon>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_app_name_and_icon, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.drawableRes)
        holder.name.setText(item.nameRes)
        // The check image and the row's selected state follow the same index test, so they always
        // agree.
        holder.selected.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE
        holder.itemView.isSelected = position == selectedIndex
        holder.itemView.setOnClickListener { itemClick.accept(holder.bindingAdapterPosition) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.appIconImageView)
        val name: TextView = view.findViewById(R.id.appNameTextView)
        val selected: ImageView = view.findViewById(R.id.selectedImageView)
    }
}
