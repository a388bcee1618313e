/*
 * Wraps an ItemBinding in a BaseKoinViewHolder and declares VIEW_TYPE as 0.
 */
package app.ui.holders

import app.base.BaseKoinViewHolder
import app.ui.binding.ItemBinding

class ItemViewHolder(val binding: ItemBinding) :
    BaseKoinViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
