package adapter

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.DialogCallback
import com.evneren.my4d.server.response.RoundData
import common.PositionListener

/**
 * The rounds of a CyraDex bet, one row each: the number with its RV/Box/iBox flag, the stakes and
 * the subtotal, with edit and remove buttons. A tap on the row, edit and remove go to [callback]
 * with the row's position: as a [PositionListener] (the confirmation's callbacks) when it is one,
 * else as the dialog callback's info, error and warning answers (the entry screen's callbacks).
 */
class BetListView(private val callback: DialogCallback) : RecyclerView.Adapter<BetListView.ViewHolder>() {

    private var items: List<Any?> = emptyList()

    /** The row picked on the entry screen, kept across a restart with [saveState]. */
    var selectedPosition: Int = RecyclerView.NO_POSITION
        private set

    fun setItems(list: List<*>?) {
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    fun onPositionSelected(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun saveState(outState: Bundle) = outState.putInt(STATE_SELECTED, selectedPosition)

    fun restoreState(savedState: Bundle) = onPositionSelected(savedState.getInt(STATE_SELECTED, RecyclerView.NO_POSITION))

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val cells = List(5) { TextView(parent.context).apply { setPadding(8, 8, 8, 8) } }
        cells.forEachIndexed { i, cell ->
            row.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, if (i < 3) 1f else 0.6f))
        }
        return ViewHolder(row, cells[0], cells[1], cells[2], cells[3], cells[4])
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val round = items[position] as? RoundData
        holder.number.text = numberText(round)
        holder.stakes.text = stakesText(round)
        holder.subTotal.text = (round?.subTotal ?: 0.0).toString()
        holder.edit.text = "✎"
        holder.remove.text = "✕"
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener { holder.position()?.let { clicked(it) } }
        holder.edit.setOnClickListener { holder.position()?.let { edited(it) } }
        holder.remove.setOnClickListener { holder.position()?.let { removed(it) } }
    }

    private fun clicked(position: Int) =
        (callback as? PositionListener)?.onItemClicked(position) ?: callback.showInfoMessage(position)

    private fun edited(position: Int) =
        (callback as? PositionListener)?.onItemEdited(position) ?: callback.showErrorMessage(position)

    private fun removed(position: Int) =
        (callback as? PositionListener)?.onItemRemoved(position) ?: callback.showWarningMessage(position)

    class ViewHolder(
        row: LinearLayout,
        val number: TextView,
        val stakes: TextView,
        val subTotal: TextView,
        val edit: TextView,
        val remove: TextView
    ) : RecyclerView.ViewHolder(row) {
        fun position(): Int? = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
    }

    companion object {
        private const val STATE_SELECTED = "BET_LIST_SELECTED"
    }
}

/** A round's number with its RV/Box/iBox flag. */
internal fun numberText(round: RoundData?): String {
    val flag = when {
        round?.rv == true -> " RV"
        round?.box == true -> " Box"
        round?.ibox == true -> " iBox"
        else -> ""
    }
    return (round?.number ?: "") + flag
}

/** A round's stakes, each bet type that has one: "B 5 S 2". */
internal fun stakesText(round: RoundData?): String {
    val betType = round?.betType
    val a = betType?.a
    return listOf(
        "B" to betType?.big, "S" to betType?.small, "A1" to a?.a1, "A2" to a?.a2, "A3" to a?.a3,
        "A4" to a?.a4, "A5" to a?.a5, "A6" to a?.a6, "ABC" to a?.abc
    ).filter { !it.second.isNullOrEmpty() }.joinToString(" ") { "${it.first} ${it.second}" }
}
