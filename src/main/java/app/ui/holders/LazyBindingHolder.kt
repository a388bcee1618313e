/*
 * Wraps a LazyBinding and gives each holder its own Relay of DefaultValue, built by
 * ButtonTextHelper.relayOf. VIEW_TYPE is 0.
 */
package app.ui.holders

import app.base.BaseKoinViewHolder
import app.ui.binding.LazyBinding
import app.util.ButtonTextHelper
import models.DefaultValue

class LazyBindingHolder(val binding: LazyBinding) :
    BaseKoinViewHolder(binding) {
    val provider: app.livedata.Relay<DefaultValue> = ButtonTextHelper.relayOf(DefaultValue())

    companion object {
        const val VIEW_TYPE = 0
    }
}
