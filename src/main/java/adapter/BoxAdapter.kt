package adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The providers of the CyraDex entry screen, one name each. A tap emits the provider's position on [itemClicks].
 * [label] is a row's text; AmountAdapter shows its rows as number lengths.
 */
open class BoxAdapter : RecyclerView.Adapter<BoxAdapter.ViewHolder>() {
    val itemClicks: PublishRelay<Int> = PublishRelay.create()

    private var items: List<Any?> = emptyList()

    /** The position shown as chosen. */
    var selectedPosition: Int = RecyclerView.NO_POSITION
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setItems(list: List<*>?) {
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    fun replaceItems(list: List<*>?) = setItems(list)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(24, 12, 24, 12)
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = label(item)
        holder.label.isSelected = position == selectedPosition
        holder.label.setOnClickListener {
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { itemClicks.accept(it) }
        }
    }

    protected open fun label(item: Any?): String? = item?.toString()

    class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}
