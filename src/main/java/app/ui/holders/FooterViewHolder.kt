/*
 * Wraps a FooterBinding in a BaseKoinViewHolder. create inflates it with the parent's context and
 * layout params but does not attach it to parent.
 */
package app.ui.holders

import app.base.BaseKoinViewHolder
import app.ui.binding.FooterBinding

class FooterViewHolder(val binding: FooterBinding) :
    BaseKoinViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0
        fun create(parent: android.view.ViewGroup) = FooterViewHolder(FooterBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false))
    }
}
