package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AnnouncementData
import app.ui.binding.HomeMenuItemBinding
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The home tab's menu list: an icon and a title per entry; a tap emits the entry's position on
 * [itemClickEvent].
 */
class AnnouncementListener : RecyclerView.Adapter<AnnouncementListener.MenuViewHolder>() {

    private val items = ArrayList<AnnouncementData>()
    val itemClickEvent: PublishRelay<Int> = PublishRelay.create()

    /** Shows [list] in place of the entries shown so far. */
    fun onAnnouncementsLoaded(list: List<AnnouncementData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
        MenuViewHolder(HomeMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = items[position]
        holder.binding.menuIcon.setImageResource(item.iconRes)
        holder.binding.menuTitle.setText(item.titleRes)
        holder.binding.root.setOnClickListener { itemClickEvent.accept(holder.bindingAdapterPosition) }
    }

    class MenuViewHolder(val binding: HomeMenuItemBinding) : RecyclerView.ViewHolder(binding.root)
}
