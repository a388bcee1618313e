/*
 * View holder that keeps an ItemIBinding for its row and declares view type 0.
 */
package app.ui.holder

import app.base.BaseKoinViewHolder
import app.ui.binding.ItemIBinding

class ItemHolderI(val binding: ItemIBinding) : BaseKoinViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0
    }

}
