package app.ui.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseKoinViewHolder
import app.ui.binding.PlainLayoutBinding as FooterBinding

class FooterViewHolder(val binding: FooterBinding) :
    BaseKoinViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0

        /** The paged list's footer row (a bare row while the next page loads; nothing is bound). */
        fun create(parent: ViewGroup) = FooterViewHolder(FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
