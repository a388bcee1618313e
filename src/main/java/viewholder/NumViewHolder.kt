/*
 * A view holder that keeps the number item's binding for binding.
 */
package viewholder

import app.base.BaseKoinViewHolder
import app.ui.binding.NumItemBinding

class NumViewHolder(val binding: NumItemBinding) :
    BaseKoinViewHolder(binding)
