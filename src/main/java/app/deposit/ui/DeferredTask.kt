/*
 * Runs one deferred UI action on a target picked by an integer mode, so callers can post it to a
 * view and have it run later. Modes 0, 1, 6, 9 and 10 each cast the target to a fixed type, and
 * every other mode treats it as a BaseFragment, so a target that doesn't match its mode throws
 * ClassCastException only when the task runs.
 */
package app.deposit.ui

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity
import com.google.android.material.textfield.TextInputLayout
import app.base.BaseActivity
import app.base.BaseBottomSheetFragment
import app.base.BaseFragment
import app.base.ConstraintFragment
import app.account.ApiResponseCallbackSecond
import app.util.ButtonTextHelper

class DeferredTask(private val target: Any, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // 130 is View.FOCUS_DOWN
            0 -> { with((target as DepositActivity).binding) { scrollView.fullScroll(130) } }
            1 -> { with(target as Toolbar) { collapseActionView() } }
            6 -> { with(target as TextInputLayout) { editText!!.requestLayout() } }
            9 -> { with(target as BaseActivity) {
                // Dismissing with state loss allowed keeps this from throwing after state is
                // saved, and clearing the field lets mode 10's check see no dialog.
                progressDialog?.apply { dismissAllowingStateLoss(); progressDialog = null }
                swipeRefreshLayout?.isRefreshing = false
                emptyView?.isVisible = false
                hideLoading(true)
            } }
            10 -> { with(target as BaseBottomSheetFragment) {
                // A new dialog is shown only when none is held or the held one isn't added, so
                // repeated posts don't stack dialogs.
                if (progressDialog == null || progressDialog?.isAdded == false) {
                    val fragment = ConstraintFragment()
                    progressDialog = fragment
                    fragment.show(childFragmentManager, ConstraintFragment::class.simpleName)
                    isCancelable = false
                }
            } }
            else -> { with(target as BaseFragment) {
                showMessage(pendingMessage)
                actionButton?.apply { ButtonTextHelper.setup(this, currentState(), ApiResponseCallbackSecond(this@with, 13)) }
                setLoading(true)
            } }
        }
    }
}
