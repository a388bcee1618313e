package app.base

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Base for the app's bottom sheets: a [BaseDialogFragment] (binding, state views, retry events,
 * messages) whose dialog is a bottom sheet.
 */
abstract class BaseBottomSheetFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)
}
