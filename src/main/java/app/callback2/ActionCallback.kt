package app.callback2

import app.handler2.AppUpdateViewModel
import app.handler2.downloadTarget
import io.reactivex.rxjava3.functions.Action

/**
 * What runs when a stream completes; kind 2: the update download of AppUpdateViewModel is done, so
 * the bar goes and the downloaded APK is handed on to be installed.
 */
class ActionCallback(val target: Any, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            else -> (target as AppUpdateViewModel).apply {
                progressVisible.accept(false)
                downloadedFile.accept(customDownloadManager.downloadTarget(cover.value?.filename))
            }
        }
    }
}
