package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evneren.my4d.R
import com.evneren.my4d.base.SpinnerModelListData
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The rows of SpinnerPickerActivity: each shows its text and, when it has one, its image. A tap
 * emits the row's position on [clickState].
 */
class SpinnerPickerAdapter : RecyclerView.Adapter<SpinnerPickerAdapter.ViewHolder>() {
    val clickState: PublishRelay<Int> = PublishRelay.create()

    private var items: List<SpinnerModelListData?> = emptyList()

    fun setData(list: List<SpinnerModelListData?>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_spinner_picker, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item?.label
        // Rows without an image hide the image view instead of keeping a recycled row's image.
        val imageUrl = item?.imageUrl
        holder.image.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.image.setImageURI(imageUrl)
        holder.itemView.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) clickState.accept(current)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: SimpleDraweeView = view.findViewById(R.id.image)
        val label: TextView = view.findViewById(R.id.label)
    }
}
