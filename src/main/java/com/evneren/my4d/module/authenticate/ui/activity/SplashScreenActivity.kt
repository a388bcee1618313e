/*
 * Splash screen that hands its inputs to a view model and turns the view model's outputs into
 * screen changes: a version text, an update dialog, or navigation to the home, login, register,
 * main, verify or no-access screen. Every observer is attached in onCreate before anything starts
 * the view model. When shouldRequestPermission holds, the notification permission is asked for
 * first and onRequestPermissionsResult carries the flow on; otherwise initRelay starts it at once.
 * onStart opens the branchManager session on every start.
 */
package com.evneren.my4d.module.authenticate.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import app.base.BaseActivity
import com.evneren.my4d.R
import app.ui.binding.SplashBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionCompat
import ui.SplashInput
import app.auth2.SplashViewModel

class SplashScreenActivity : BaseActivity() {

    companion object {
        /**
         * Position of the single requested permission in the results array.
         */
        const val DEFAULT_INDEX: Int = 0
    }

    private lateinit var binding: SplashBinding
    private val viewModel by viewModel<SplashViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setupBinding(binding)

        registerViewModel(viewModel)
        viewModel.bindInputs(SplashInput(this))
        // The observers go on before initRelay or the permission relay fires, so results the view
        // model emits from the start have a listener.
        observe(viewModel.versionState) { showUpdateDialog(it) }
        observe(viewModel.versionName) { binding.versionTextView.text = it }
        observe(viewModel.navigateHome) { openHomeScreen() }
        observe(viewModel.navigateLogin) { openLoginScreen() }
        observe(viewModel.navigateRegister) { openRegisterScreen() }
        observe(viewModel.navigateMain) { openMainScreen() }
        observe(viewModel.navigateVerify) { openVerifyScreen(it) }
        observe(viewModel.navigateToNoAccess) { openNoAccessScreen(it) }
        // Returning here skips initRelay; the flow goes on through permissionGrantedRelay only if
        // the user grants the permission.
        if (shouldRequestPermission) {
            requestNotificationPermission()
            return
        }
        initRelay.call(Unit)
    }
    override fun getToolbarTitle(): String = ""

    override fun showBackButton(): Boolean = false


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is interrupted, leaves the screen as it is.
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            when (grantResults[DEFAULT_INDEX]) {
                PackageManager.PERMISSION_GRANTED -> {
                    permissionGrantedRelay.call(Unit)
                }
                else -> {
                    if (PackageManager.PERMISSION_DENIED == grantResults.firstOrNull()) {
                        val showRationale = PermissionCompat.shouldShowRationale(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS,
                        )
                        // When a rationale should be shown, the dialog asks again; below Android
                        // 13 (TIRAMISU) nothing is shown.
                        if (showRationale) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                val title = getString(
                                    R.string.app_common_disable_permission_msg,
                                    getString(R.string.app_common_notification_permission),
                                )
                                val msg = getString(R.string.app_common_disable_notification_msg)
                                showPermissionDialog(
                                    title,
                                    msg,
                                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                )
                            }
                        } else {
                            // Without a rationale, only a toast is shown, with the same text the
                            // dialog uses as its title.
                            val msg = getString(
                                R.string.app_common_disable_permission_msg,
                                getString(R.string.app_common_notification_permission),
                            )
                            showToast(msg)
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        branchManager.initSession(this)
    }


}
