/*
 * View holder that keeps an ItemHBinding for its row and declares view type 0.
 */
package app.ui.holder

import app.base.BaseKoinViewHolder
import app.ui.binding.ItemHBinding

class ItemHolderH(val binding: ItemHBinding) : BaseKoinViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
