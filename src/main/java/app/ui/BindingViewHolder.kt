/*
 * Wraps an ItemBinding in a view holder and exposes VIEW_TYPE fixed at 0.
 */
package app.ui

import app.base.BaseKoinViewHolder

import app.ui.binding.ItemBinding

class BindingViewHolder(val binding: ItemBinding) :
    BaseKoinViewHolder(binding) {

    companion object {
        @JvmField
        val VIEW_TYPE = 0
    }
}
