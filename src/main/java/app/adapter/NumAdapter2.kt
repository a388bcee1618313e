/*
 * Shows each Num in the list as a single line of text, using its string form. Every position uses
 * the same NumViewHolder, so there is no footer or second layout.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseCustomAdapter as AnnouncementCallback
import app.ui.binding.NumItemBinding
import com.evneren.my4d.common.model.Num
import viewholder.NumViewHolder

class NumAdapter2 : AnnouncementCallback<Num>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        (holder as NumViewHolder).apply {

            with(binding) {

                val item: Num? = items[position]
                // The text comes from Num.toString(), so what is shown depends on how that class
                // prints itself.
                text.text = item.toString()
            }

        }
    }

    /**
     * viewType is ignored, since this adapter has only one row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = NumViewHolder(NumItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
