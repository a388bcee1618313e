/*
 * View holder that keeps a UserProfileRowBinding for its row and declares view type 0.
 */
package app.ui.holder

import app.base.BaseKoinViewHolder
import app.ui.binding.UserProfileRowBinding

class ItemHolderG(val binding: UserProfileRowBinding) : BaseKoinViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0
    }

}
