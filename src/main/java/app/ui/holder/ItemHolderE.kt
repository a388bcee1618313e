/*
 * View holder that keeps a SwipeListItemBinding for its row and declares view type 0.
 */
package app.ui.holder

import app.base.BaseKoinViewHolder
import app.ui.binding.SwipeListItemBinding

class ItemHolderE(val binding: SwipeListItemBinding) : BaseKoinViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
