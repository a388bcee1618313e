/*
 * Uses the same two-way dispatch on kind as the other BetFragment consumers. Kind 0 starts
 * BetTwoActivity without reading the value. Any other kind expects an EventProduct, passes it
 * under "OBJECT" and shows an EventProductFragment dialog on the fragment's child fragment
 * manager.
 */
package app.dialog

import android.content.Intent
import android.os.Bundle
import app.functions.ValueConsumer
import com.evneren.my4d.module.bet.ui.activity.BetTwoActivity
import com.evneren.my4d.server.response.EventProduct
import app.util.ViewUtils

class BetTwoConsumer(@JvmField val fragment: BetFragment, @JvmField val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val intent = Intent(fragment.requireContext(), BetTwoActivity::class.java)
                fragment.startActivity(intent)
            }
            else -> {
                // A value that is not an EventProduct throws ClassCastException before any dialog
                // is built.
                val bottomDialogWebViewModel = value as EventProduct
                EventProductFragment().apply {
                    val args = Bundle().apply {
                        putParcelable("OBJECT", bottomDialogWebViewModel)
                    }
                    this.arguments = args
                    ViewUtils.showDialogFragment(this, fragment.childFragmentManager)
                }
            }
        }
    }
}
