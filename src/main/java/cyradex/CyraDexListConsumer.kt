/*
 * Pushes one value into the main screen: kind 0 takes a list of pending bets, and any other kind
 * takes a String for the a4 text view, colored by whether it is non-empty. The argument order of
 * the secondary constructors selects the kind, so activity first gives 0 and binding first gives
 * 1.
 */
package cyradex

import adapter.PendingBetAdapter
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import app.functions.ValueConsumer
import app.ui.binding.MainScreenBinding
import app.util.NumberFormatter
import app.util.ViewUtils as VisibilityUtil
import java.util.ArrayList

class CyraDexListConsumer(
    @JvmField val kind: Int,
    @JvmField val activity: CyraDexActivity,
    @JvmField val binding: MainScreenBinding
) : ValueConsumer<Any?> {

    constructor(activity: CyraDexActivity, binding: MainScreenBinding) : this(0, activity, binding)

    constructor(binding: MainScreenBinding, activity: CyraDexActivity) : this(1, activity, binding)

    override fun accept(value: Any?) {
       when (kind) {
           0 -> {
               with(binding) {
                   val list = value as ArrayList<*>
                   (activity.secondAdapterRelay.getValue() as PendingBetAdapter?)?.replaceItems(list)
                   // A non-empty list shows the recycler and its header, while an empty list shows
                   // only the footer's empty view.
                   pendingBetRecyclerView.visibility = VisibilityUtil.toVisibility(!list.isEmpty(), false)
                   pendingBetHeaderView.visibility = VisibilityUtil.toVisibility(!list.isEmpty(), false)
                   footerLayout.emptyView.visibility = VisibilityUtil.toVisibility(list.isEmpty(), false)
               }
           }
           else -> {
               with(binding) {
                   val text = value as String
                   a4TextView.setTextColor(
                       activity.resourceManager().colorFor(2131034199, text.length > 0, 2131034194)
                   )
                   a4TextView.text = NumberFormatter.orDefault(text, "0")
               }
           }
       }
    }
}
