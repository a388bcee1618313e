package app.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseCustomAdapter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Asks a paged list for its next page: once the list is scrolled down to its last row while no page
 * is loading, the adapter shows its loading row and [loadMore] is told. The adapter ends the
 * loading row when the page arrives (submitList, appendData).
 */
class LoadMoreListener(
    private val adapter: BaseCustomAdapter<*>,
    private val loadMore: Consumer<Unit>,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0 || adapter.loading) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (manager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
            adapter.loading = true
            loadMore.accept(Unit)
        }
    }
}
