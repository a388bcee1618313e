package app.base

import android.app.Dialog
import android.os.Bundle
import app.remoteconfig.RemoteConfigManager
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Base for the app's bottom sheets: a [BaseDialogFragment] (binding, state views, retry events,
 * messages) whose dialog is a bottom sheet.
 */
abstract class BaseBottomSheetFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    companion object {
        /** Fetches the remote config again, then retries as BaseActivity.fetchRemoteConfig's flags say. */
        fun baseLaunch(fragment: BaseBottomSheetFragment, flags: Int) =
            RemoteConfigManager.fetchFromFirebase(fragment.disposeBag) { SheetRetryAction((flags and 1) == 0, fragment, (flags and 2) == 0).invoke() }
        fun retry(fragment: BaseBottomSheetFragment, flags: Int) = baseLaunch(fragment, flags)
    }
}
