package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseCustomAdapter
import com.evneren.my4d.R
import com.evneren.my4d.base.PoolProviderModel
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The pool rows of one provider section of SpinnerProviderPickerActivity: each shows its text and,
 * when it has one, its image. The section as a whole takes the tap.
 */
class ProviderAdapter : BaseCustomAdapter<PoolProviderModel>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_spinner_picker, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.label).text = item?.label
        // Rows without an image hide the image view instead of keeping a recycled row's image.
        val image = holder.itemView.findViewById<SimpleDraweeView>(R.id.image)
        val imageUrl = item?.imageUrl
        image.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        image.setImageURI(imageUrl)
    }
}
