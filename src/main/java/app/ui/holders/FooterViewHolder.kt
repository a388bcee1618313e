package app.ui.holders

import app.base.BaseKoinViewHolder
import app.ui.binding.FooterBinding

class FooterViewHolder(val binding: FooterBinding) :
    BaseKoinViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
