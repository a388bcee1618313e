package app.deposit.ui

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFh1uSDK
import com.appsflyer.internal.AFj1mSDK
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.t_2
import com.google.firebase.messaging.u_2
import com.google.firebase.messaging.v_2
import app.base.BaseActivity
import app.base.BaseBottomSheetFragment
import app.base.BaseFragment
import app.base.ConstraintFragment
import app.callback.MultiActionHandler
import app.account.ApiResponseCallbackSecond
import app.util.ButtonTextHelper
import executor.CallbackExecutor
import host.ComponentHost

/**
 * The mode decides both the target's type and the action. A target of any other type throws
 * ClassCastException.
 */
class DeferredTask(private val target: Any, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // 130 is View.FOCUS_DOWN
            0 -> { with((target as DepositActivity).binding) { scrollView.fullScroll(130) } }
            1 -> { with(target as Toolbar) { collapseActionView() } }
            2 -> { Fragment.a(target as Fragment) }
            3 -> { AFLogger.b(target as Array<AFh1uSDK>) }
            4 -> { AFb1rSDK.g(target as AFb1rSDK) }
            5 -> { AFj1mSDK.c(target as AFj1mSDK) }
            // editText is force-unwrapped, so the layout must already contain an edit text.
            6 -> { with(target as TextInputLayout) { editText!!.requestLayout() } }
            7 -> { with(target as FirebaseMessaging) {
                val context = c
                t_2.a(context)
                val localPrefs = d
                val currentProxyFlag = g()
                // Retention is pushed only on Android Q or later, and only when the stored
                // "proxy_retention" value is absent or differs from g().
                if (PlatformVersion.isAtLeastQ()) {
                    val prefs = v_2.a(context)
                    if (!prefs.contains("proxy_retention") || prefs.getBoolean("proxy_retention", false) != currentProxyFlag) {
                        localPrefs.c.setRetainProxiedNotifications(currentProxyFlag).addOnSuccessListener(CallbackExecutor(), u_2(context, currentProxyFlag))
                    }
                }
                if (g()) {
                    localPrefs.c.getProxiedNotificationData().addOnSuccessListener(g, MultiActionHandler(this, 20))
                }
            } }
            8 -> { ComponentHost.runPending(target as ComponentHost) }
            9 -> { with(target as BaseActivity) {
                // dismissAllowingStateLoss avoids an exception after state is saved. Clearing the
                // field stops a second dismiss on a later run.
                progressDialog?.apply { dismissAllowingStateLoss(); progressDialog = null }
                swipeRefreshLayout?.isRefreshing = false
                emptyView?.isVisible = false
                hideLoading(true)
            } }
            10 -> { with(target as BaseBottomSheetFragment) {
                // A new ConstraintFragment is shown only when none exists or the last one is no
                // longer added, so repeated runs don't stack dialogs. The sheet then cannot be
                // cancelled.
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
