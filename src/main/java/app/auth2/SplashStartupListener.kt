/*
 * Drives the splash start: on the screen-load event it publishes the version label, logs an
 * open_app event, signals navigateHome and asks for the FCM token through MultiCallback, and as a
 * task listener it stores a fetched token and then calls quickLogin.
 */
package app.auth2

import app.auth.MultiCallback
import app.base.BaseViewModel
import com.evneren.my4d.common.model.AppsFlyerData
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

class SplashStartupListener(val viewModel: SplashViewModel) : io.reactivex.rxjava3.functions.Consumer<Any>, OnCompleteListener<String> {
    override fun accept(unit: Any) {
        unit as Unit
        val vm = viewModel
        vm.versionName.accept("v1.13.0 (92)")
        vm.appsFlyerManager.trackEvent(
            AppsFlyerData(
                "open_app",
                hashMapOf(
                    "my4d_version_code" to "v1.13.0 (92)",
                )
            )
        )
        // The remote config is asked first: it names the server's address the token goes to.
        vm.navigateHome.accept(Unit)
        val traceTag = BaseViewModel.generateUniqueTag()
        FirebaseMessaging.getInstance().token.addOnCompleteListener(MultiCallback(3, vm, traceTag))
    }

    override fun onComplete(task: Task<String>) {
        // A failed token task leaves the stored token unchanged, so quickLogin may send none.
        if (task.isSuccessful) {
            viewModel.sessionManager.fcmToken = task.result as String
        }
        viewModel.quickLogin()
    }
}
