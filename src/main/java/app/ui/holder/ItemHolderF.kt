/*
 * View holder that keeps an ItemFBinding for its row and declares view type 0.
 */
package app.ui.holder

import app.base.BaseKoinViewHolder
import app.ui.binding.ItemFBinding

class ItemHolderF(val binding: ItemFBinding) : BaseKoinViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
