/*
 * Shows one of two dialogs on the BetFragment's child fragment manager. Kind 0 shows an
 * InfoDialogFragment and ignores the value. Other kinds wrap a BottomDialogWebViewModel value in a
 * BottomDialogWebFragment.
 */
package app.dialog

import android.os.Bundle
import app.functions.ValueConsumer
import com.evneren.my4d.base.BottomDialogWebViewModel
import app.util.ViewUtils

class DialogConsumer(@JvmField val fragment: BetFragment, @JvmField val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val info = InfoDialogFragment()
                ViewUtils.showDialogFragment(info, fragment.childFragmentManager)
            }
            else -> {
                val viewModel = value as BottomDialogWebViewModel
                // Arguments are attached before the fragment reaches showDialogFragment, because
                // Android rejects setArguments once a fragment's state is saved.
                val dialog = BottomDialogWebFragment().also { f ->
                    f.arguments = Bundle().apply {
                        putParcelable("OBJECT", viewModel)
                        // The "INT" entry is stored with putDouble, so it must be read back as a
                        // double. ListDialogConsumer passes the same 1.0.
                        putDouble("INT", 1.0)
                    }
                }
                ViewUtils.showDialogFragment(dialog, fragment.childFragmentManager)
            }
        }
    }
}
