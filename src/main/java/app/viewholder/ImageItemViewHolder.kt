/*
 * Wraps a LabelCardBinding in a BaseKoinViewHolder and declares its VIEW_TYPE as 0.
 */
package app.viewholder

import app.base.BaseKoinViewHolder
import app.ui.binding.LabelCardBinding

class ImageItemViewHolder constructor(
    val binding: LabelCardBinding
) : BaseKoinViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
