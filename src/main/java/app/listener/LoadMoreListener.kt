package app.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.functions.Consumer

/**
 * Asks for the next page when a list scrolls down to its last row. It asks once per list size, so
 * scrolling on while a page loads asks nothing more until the page has arrived.
 */
class LoadMoreListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val loadMore: Consumer<Unit>,
) : RecyclerView.OnScrollListener() {

    private var requestedAt = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = adapter.itemCount
        if (dy > 0 && count > 0 && count != requestedAt && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            requestedAt = count
            loadMore.accept(Unit)
        }
    }
}
