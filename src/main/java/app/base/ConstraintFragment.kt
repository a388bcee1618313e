/*
 * Bottom sheet that inflates ConstraintBinding and calls ViewUtils.adjustLayout with 70 each time
 * it starts.
 */
package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.ConstraintBinding
import app.util.ViewUtils

class ConstraintFragment : BaseBottomSheetFragment() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ConstraintBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Runs after super.onStart(), so the dialog is already shown.
        ViewUtils.adjustLayout(this, 70)
    }
}
