/*
 * Wraps a HeaderBinding in a BaseKoinViewHolder and declares its VIEW_TYPE as 0.
 */
package app.viewholder

import app.base.BaseKoinViewHolder
import app.ui.binding.HeaderBinding

class HeaderItemViewHolder constructor(
    val binding: HeaderBinding
) : BaseKoinViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
