/*
 * View holder that keeps an ItemABinding for its row and declares view type 0.
 */
package app.ui.holder

import app.base.BaseKoinViewHolder
import app.ui.binding.ItemABinding

class ItemHolderA(val binding: ItemABinding) : BaseKoinViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
