/*
 * Switches an activity between loading and idle. Mode 0 stops pull-to-refresh, restores the
 * default state and re-enables input; any other mode shows a ConstraintFragment as a progress
 * dialog and blocks input.
 */
package app.base

import app.util.ViewUtils

class ViewUpdateTask(private val activity: BaseActivity, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                activity.apply {
                    swipeRefreshLayout?.setRefreshing(false)
                    setState(stateDefault)
                    setInteractive(true)
                }
            }

            else -> {
                activity.apply {
                    // This step is skipped while a progress fragment is already added, so repeated
                    // runs do not stack a second one.
                    if (progressDialog == null || progressDialog?.isAdded == false) {
                        progressDialog = ConstraintFragment()
                        progressDialog?.let {
                            ViewUtils.showFragment(it, manager = supportFragmentManager)
                            setInteractive(false)
                        }
                    }
                }
            }
        }
    }
}
