package app.callback2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseCustomAdapter
import io.reactivex.rxjava3.functions.Consumer

/**
 * The load-more listener of a paged list: once the list is scrolled down to the adapter's last row,
 * [loadMore] gets Unit, unless the adapter is loading a page already.
 */
class CallbackHandler(val adapter: BaseCustomAdapter<*>, val loadMore: Consumer<Unit>) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || adapter.loading) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (manager.findLastVisibleItemPosition() >= adapter.itemCount - 1) loadMore.accept(Unit)
    }
}
