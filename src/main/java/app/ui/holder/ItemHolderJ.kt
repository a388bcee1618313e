/*
 * View holder that keeps an ItemJBinding for its row and declares view type 0.
 */
package app.ui.holder

import app.base.BaseKoinViewHolder
import app.ui.binding.ItemJBinding

class ItemHolderJ(val binding: ItemJBinding) : BaseKoinViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
