package com.evneren.my4d.module.authenticate.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import app.activity.BarStyle
import app.activity.DarkModeDetector
import app.activity.SystemBars
import app.auth2.SplashViewModel
import app.base.BaseActivity
import app.auth.SplashNavigator
import app.dispatch.CallbackAdapter
import app.dispatch.ResultHandler2
import app.dispatch.UiEventConsumer
import app.livedata.EventLiveData
import app.model.OpenType
import app.util.createEventLiveData
import com.evneren.my4d.module.main.ui.activity.MainActivity
import androidx.core.content.ContextCompat as ResourceCompat
import app.permission.PermissionCompat
import app.splash.SplashInput
import app.ui.binding.SplashBinding
import com.evneren.my4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Entry screen. It styles the system bars, routes to the next screen from view-model outputs, and
 * holds startup until the notification permission is answered.
 */
class CustomSplashScreenActivity : BaseActivity() {

    private lateinit var binding: SplashBinding

    private val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setupBinding(binding)
        val statusBarColor = ResourceCompat.getColor(resourceProvider.context, R.color.background)
        // Status bar and navigation bar share the same style
        val barStyle = BarStyle(statusBarColor, statusBarColor, 2, DarkModeDetector)
        SystemBars.enable(this, barStyle, barStyle)
        //ViewModel
        bindViewModel(viewModel)
        viewModel.setupInput(SplashInput(this))
        //Output
        viewModel.apply {
            observe(versionState) { showUpdateDialog(it) }
            observe(versionName) { binding.versionTextView.text = it }

            // The load goes on through the remote config (the API address); once it is fetched,
            // loadingRetryEvent runs the version check, then the master data routes to a screen.
            observe(navigateHome) { fetchRemoteConfig(this@CustomSplashScreenActivity, 0) }
            // Each navigation finishes the splash, so Back does not return to it.
            observe(navigateLogin) {
                startActivity(Intent(this@CustomSplashScreenActivity, MainActivity::class.java).putExtra("OPEN_TYPE", OpenType.LOGIN.name))
                finish()
            }
            observe(navigateVerify) {
                startActivity(Intent(this@CustomSplashScreenActivity, VerifyMobileActivity::class.java))
                finish()
            }
            observe(navigateRegister) {
                // No country is chosen yet: the country list opens first (CallbackAdapter 8).
                CallbackAdapter(this@CustomSplashScreenActivity, 8).accept(it)
                finish()
            }
            observe(navigateMain) {
                startActivity(Intent(this@CustomSplashScreenActivity, MainActivity::class.java))
                finish()
            }
            // Unlike the routes above, this keeps the splash open.
            observe(navigateNoAccess) { showNoAccessDialog() }
        }

        // Startup is held here: initTrigger is not emitted on this path. A granted result emits
        // permissionGrantedTrigger in onRequestPermissionsResult instead.
        if (requiresNotificationPermission) {
            requestPostNotification()
            return
        }
        initTrigger.onNext(Unit)
    }

    /** The notification permission was granted: startup goes on. */
    @JvmField val permissionGrantedTrigger: EventLiveData<Unit> = createEventLiveData()
    /** ResultHandler2 kind 8: the permission is already granted (or not needed below API 33). */
    @JvmField val permissionRequest: EventLiveData<Unit> = permissionGrantedTrigger

    /** On API 33 and above, POST_NOTIFICATIONS is a runtime permission that may not be granted yet. */
    private val requiresNotificationPermission: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ResourceCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED

    /** Asks for the permission with request code 1 (REQUEST_PERMISSION_POST_NOTIFICATION). */
    private fun requestPostNotification() = ResultHandler2(this, 8).accept(Unit)

    private fun showUpdateDialog(version: Any) = SplashNavigator(this, 0).accept(version)

    private fun showNoAccessDialog() = UiEventConsumer(this, 9).accept(Unit)

    override fun showBackButton(): Boolean = false

    override fun getToolbarTitle(): String = ""


    override fun onStart() {
        super.onStart()
        // Runs on every start, not only when the activity is first created.
        branchManager.initSession(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_PERMISSION_POST_NOTIFICATION -> {
                // An empty result means the request was interrupted. Nothing is emitted then.
                if (grantResults.isNotEmpty()) {
                    // Only the first entry decides the granted case. Neither denied branch below
                    // emits a trigger.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // The notification permission is granted
                        permissionGrantedTrigger.onNext(Unit)
                    } else if (PackageManager.PERMISSION_DENIED == grantResults.firstOrNull()) {
                        // The notification permission is denied
                        if (PermissionCompat.shouldShowRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                            // Explain why the permission is needed and ask again
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // The dialog is shown only on API 33 and above, where
                                // POST_NOTIFICATIONS is a runtime permission.
                                val permissionReasonMessage = getString(R.string.post_notification_permission_reason, getString(R.string.app_name))
                                val permission = getString(R.string.full_screen_post)
                                showPermissionRationale(
                                    permissionReasonMessage,
                                    permission,
                                    arrayOf(
                                        Manifest.permission.POST_NOTIFICATIONS
                                    )
                                )
                            }
                        } else {
                            // No rationale is shown here, so the user is pointed to the system
                            // settings.
                            val permissionReasonMessage = getString(R.string.post_notification_permission_reason, getString(R.string.app_name))
                            showSettingsDialog(permissionReasonMessage)
                        }
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Matched in onRequestPermissionsResult. Results for other request codes are ignored.
         */
        const val REQUEST_PERMISSION_POST_NOTIFICATION = 1
        const val START_INDEX = 0
        /** Index into grantResults: only the first permission's result decides. */
        const val DEFAULT_INDEX = 0
    }
}
