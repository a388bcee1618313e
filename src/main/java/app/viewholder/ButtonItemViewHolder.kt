/*
 * Wraps a ButtonBinding in a BaseKoinViewHolder and declares its VIEW_TYPE as 0.
 */
package app.viewholder

import app.base.BaseKoinViewHolder
import app.ui.binding.ButtonBinding

class ButtonItemViewHolder constructor(
    val binding: ButtonBinding
) : BaseKoinViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
