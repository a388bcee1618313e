/*
 * Binds the rows of a promotion list. setData replaces the rows, and addItems appends a page and
 * notifies only the inserted range. Each bound row shows the title, hides the image when there is
 * no URL, and on tap posts the promotion's content to the ActionEventBus taken from Koin.
 */
package app.promotion

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ActionEventBus
import app.core.ActionType
import base.BaseListAdapter
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.R
import com.evneren.my4d.server.response.PromotionCover
import com.facebook.drawee.view.SimpleDraweeView
import org.koin.java.KoinJavaComponent

/** The rows of the promotions screen: each promotion's image and title; a tapped row posts its text (PROMOTION_SELECTED). */
class PromotionAdapter : BaseListAdapter() {

    /**
     * The unchecked cast lets a typed list be stored in the base adapter's untyped items. A null
     * list clears the rows.
     */
    @Suppress("UNCHECKED_CAST")
    fun setData(list: ArrayList<PromotionCover>?) = replaceData((list ?: ArrayList()) as ArrayList<Any?>)

    /** A further page of promotions, added after the rows shown. */
    fun addItems(list: ArrayList<*>) {
        // start is read before adding, so only the new rows are notified. With 10 rows and a page
        // of 5, positions 10 to 14 are inserted.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_spinner_picker, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is nullable, so a null item shows no title and no image.
        val item = items[position] as PromotionCover?
        holder as ViewHolder
        holder.label.text = item?.title
        val imageUrl = item?.image
        holder.image.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.image.setImageURI(imageUrl)
        // The listener captures the item of this bind, so a recycled holder posts the item it was
        // last bound to.
        holder.itemView.setOnClickListener {
            KoinJavaComponent.get<ActionEventBus>(ActionEventBus::class.java).post(ActionEvent(ActionType.PROMOTION_SELECTED, Intent().putExtra("STRING", item?.content)))
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once per holder in the item_spinner_picker layout and reused on
         * each bind.
         */
        val image: SimpleDraweeView = view.findViewById(R.id.image)
        val label: TextView = view.findViewById(R.id.label)
    }
}
