/*
 * Keeps its own copy of the numbers and binds each one as plain text in the shared number row. The
 * rows have no tap handling.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NumItemBinding

/**
 * The hot-random sheet's list: one row per hot number, in place of the numbers shown so far.
 */
class RandomImageAdapter : RecyclerView.Adapter<RandomImageAdapter.NumberViewHolder>() {

    private val items = ArrayList<Any?>()

    /**
     * Because the items are copied, later changes to the passed list appear only after another
     * submitList.
     */
    fun submitList(list: List<Any?>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder =
        NumberViewHolder(NumItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        // Each item is shown by its toString, so 1234 shows as "1234". A null item shows as an
        // empty row.
        holder.binding.text.text = items[position]?.toString().orEmpty()
    }

    class NumberViewHolder(val binding: NumItemBinding) : RecyclerView.ViewHolder(binding.root)
}
