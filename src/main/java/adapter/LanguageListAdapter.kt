/*
 * Inflates the shared picker row for each language and fills only its label, with the language's
 * id. The rows come from the inherited items list, and taps come back as positions into that list.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import com.evneren.my4d.R
import com.evneren.my4d.server.response.Language
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The rows of the language list: each shows the language's code. A tap emits the row's position on
 * [itemEvent].
 */
class LanguageListAdapter : BaseListAdapter() {
    val itemEvent: PublishRelay<Int> = PublishRelay.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_spinner_picker, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // The cast is to a nullable Language, so a null entry leaves the label empty instead of
        // failing.
        holder.label.text = (items[position] as Language?)?.id
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so a row that
            // moved since reports where it now is. A tap during layout, when the position is
            // NO_POSITION, is dropped.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) itemEvent.accept(current)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.label)
    }
}
