package runner

import androidx.fragment.app.DialogFragment
import app.account.ResponseHandler3
import app.base.BaseDialogFragment
import app.base.BaseFragment
import app.base.ConstraintFragment
import app.dispatch2.RunnableDispatcher
import app.util.ButtonTextHelper

/**
 * A UI-thread step of the base fragments; [kind] picks what is done with [target] and [argument]:
 * 5 and 6 show a dialog's and a bottom sheet's failed load (the retry button; the dialog shows the message itself),
 * 10 shows [argument] as an OK-only message on a bottom sheet, 12 opens the blocking progress sheet
 * of a dialog fragment, 13 closes the progress sheet of a fragment.
 */
class IndexedRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /** The form the base fragments' load-state consumers use: no argument. */
    constructor(target: Any?, kind: Int) : this(kind, target, null)

    override fun run() {
        when (kind) {
            // As a fragment's failed load (DeferredTask 11), but the message, which the dialog already showed as it
            // came; the retry goes through ResponseHandler3 17 or 18.
            5, 6 -> with(target as BaseDialogFragment) {
                actionButton?.let { ButtonTextHelper.setup(it, buttonText(), ResponseHandler3(this, if (kind == 6) 18 else 17)) }
                setButtonsEnabled(true)
            }
            10 -> RunnableDispatcher(10, target, argument).run()
            12 -> with(target as BaseDialogFragment) {
                // Only one progress sheet at a time: a new one is shown when none is attached.
                if (progressDialog == null || progressDialog?.isAdded == false) {
                    val fragment: DialogFragment = ConstraintFragment()
                    progressDialog = fragment
                    fragment.show(childFragmentManager, ConstraintFragment::class.simpleName)
                }
            }
            14 -> with(target as BaseFragment) {
                // The same progress sheet on a fragment.
                if (progressDialog == null || progressDialog?.isAdded == false) {
                    val fragment: DialogFragment = ConstraintFragment()
                    progressDialog = fragment
                    fragment.show(childFragmentManager, ConstraintFragment::class.simpleName)
                }
            }
            else -> with(target as BaseFragment) {
                progressDialog?.apply { dismissAllowingStateLoss(); progressDialog = null }
            }
        }
    }
}
