package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.evneren.my4d.R
import com.evneren.my4d.server.response.ContactUs
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The rows of a contact list (contact us, live chat): each shows the contact's label, or its value
 * when it has none, and its image. A tap emits the row's position on [itemEvent].
 */
class ContactUsListAdapter : BaseListAdapter() {
    val itemEvent: PublishRelay<Int> = PublishRelay.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_spinner_picker, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as ContactUs?
        holder as ViewHolder
        holder.label.text = item?.label ?: item?.value
        val imageUrl = item?.img
        holder.image.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.image.setImageURI(imageUrl)
        holder.itemView.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) itemEvent.accept(current)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: SimpleDraweeView = view.findViewById(R.id.image)
        val label: TextView = view.findViewById(R.id.label)
    }
}
