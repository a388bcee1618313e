/*
 * Wraps a TextBinding in a BaseKoinViewHolder and declares its VIEW_TYPE as 0.
 */
package app.viewholder

import app.base.BaseKoinViewHolder
import app.ui.binding.TextBinding

class TextItemViewHolder constructor(
    val binding: TextBinding
) : BaseKoinViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
