package toggles

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows all follow one flag (app.dispatch.UiActionDispatcher 3): when the flag
 * changes, every row is bound again.
 */
abstract class ToggleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()
}
