/*
 * Acts on a value delivered to a BetFragment, with the action fixed by the kind given at
 * construction. Kind 0 ignores the value and starts BetThreeActivity. Every other kind treats the
 * value as a list of parcelables and shows it in an AnnouncementFragment dialog on the fragment's
 * child fragment manager.
 */
package app.dialog

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.announcement.AnnouncementFragment
import app.functions.ValueConsumer
import com.evneren.my4d.module.bet.ui.activity.BetThreeActivity
import app.util.ViewUtils

class BetThreeConsumer(@JvmField val fragment: BetFragment, @JvmField val kind: Int) : ValueConsumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val intent = Intent(fragment.requireContext(), BetThreeActivity::class.java)
                fragment.startActivity(intent)
            }
            else -> {
                // The cast is unchecked. A value that is not an ArrayList throws
                // ClassCastException, but the element types are only checked when the list is
                // read.
                val announcementList = value as ArrayList<Parcelable>
                AnnouncementFragment().apply {
                    val args = Bundle().apply {
                        putParcelableArrayList("LIST", announcementList)
                    }
                    this.arguments = args
                    ViewUtils.showDialogFragment(this, fragment.childFragmentManager)
                }
            }
        }
    }
}
