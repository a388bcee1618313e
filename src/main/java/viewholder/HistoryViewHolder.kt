/*
 * A view holder that keeps the history item's binding for binding.
 */
package viewholder

import app.base.BaseKoinViewHolder
import app.ui.binding.HistoryItemBinding

class HistoryViewHolder(val binding: HistoryItemBinding) :
    BaseKoinViewHolder(binding)
