package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the rows of a vertical list: every row but the first gets a gap of 8 dp above it.
 */
class ListItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = (SPACING_DP * view.resources.displayMetrics.density).toInt()
        }
    }

    companion object {
        const val SPACING_DP = 8
    }
}
