/*
 * Wraps PlainLayoutBinding, imported as SimpleBinding, in a BaseKoinViewHolder with VIEW_TYPE 0.
 */
package app.ui.holders

import app.base.BaseKoinViewHolder
import app.ui.binding.PlainLayoutBinding as SimpleBinding

class SimpleViewHolder(val binding: SimpleBinding) :
    BaseKoinViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
