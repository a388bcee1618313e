/*
 * Kind 0 hands a list of AnnouncementData to the listener held in the fragment's numberAdapter.
 * Other kinds show a BottomDialogWebFragment for a BottomDialogWebViewModel value, with the same
 * argument keys DialogConsumer uses.
 */
package app.dialog

import android.os.Bundle
import app.functions.ValueConsumer
import com.evneren.my4d.base.BottomDialogWebViewModel
import app.util.ViewUtils
import app.adapter.AnnouncementListener

class ListDialogConsumer(@JvmField val fragment: BetFragment, @JvmField val kind: Int) : ValueConsumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // A null numberAdapter value skips the callback through the safe call. A non-null
                // value that is not an AnnouncementListener throws ClassCastException.
                val announcementList = value as ArrayList<AnnouncementData>
                (fragment.numberAdapter.value as AnnouncementListener?)?.onAnnouncementsLoaded(announcementList)
            }
            else -> {
                val bottomDialogWebViewModel = value as BottomDialogWebViewModel
                BottomDialogWebFragment().apply {
                    val args = Bundle().apply {
                        putParcelable("OBJECT", bottomDialogWebViewModel)
                        putDouble("INT", 1.0)
                    }
                    // Arguments are set before the dialog is shown, so they are attached while the
                    // fragment is still unadded.
                    this.arguments = args
                    ViewUtils.showDialogFragment(this, fragment.childFragmentManager)
                }
            }
        }
    }
}
