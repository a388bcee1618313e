/*
 * Holds an app-update screen's state in relays and subjects, and downloads the update APK.
 * downloadUpdate takes the link and filename from the current cover value and starts
 * customDownloadManager.downloadFile on the io scheduler. Progress and errors are delivered on the
 * main thread into progress, progressVisible, messageId and errorResId, and completion goes to
 * ActionCallback(this, 2). The subscription goes into the view model's disposable bag. cover
 * should hold a value first, or both the link and the filename passed on are null.
 */
package app.handler2

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.app.Application
import app.base.BaseViewModel
import app.callback2.ActionCallback
import app.core.ActionEventBus
import app.core.FileStorageHolder
import app.core.FileStorageManager
import app.util.ButtonTextHelper
import com.evneren.my4d.server.response.AppVersionCover
import java.io.File

class AppUpdateViewModel(
    application: Application,
    val customDownloadManager: FileStorageHolder,
    val fileStorageManager: FileStorageManager,
    val eventSubscribeManager: ActionEventBus,
) : BaseViewModel(application) {
    override val screenName = "app_update"

    val downloading = ButtonTextHelper.newSubjectWithDefault(false)
    val cover = ButtonTextHelper.newRelay<AppVersionCover>()
    val messageId = ButtonTextHelper.newSubject<Int>()
    val versionText = ButtonTextHelper.newSubject<String>()
    val refreshing = ButtonTextHelper.newSubjectWithDefault(false)
    val retryEvent = ButtonTextHelper.newSubject<Unit>()

    val progressVisible = ButtonTextHelper.newSubjectWithDefault(false)
    val progress = ButtonTextHelper.newSubjectWithDefault(0f)
    val downloadedFile = ButtonTextHelper.newEventSubject<File>()
    val filePath = ButtonTextHelper.newEventSubject<String>()
    val downloadLink = ButtonTextHelper.newEvent<String>()
    /**
     * Returns the very same relay as cover, not a copy.
     */
    val appVersion get() = cover
    /** Whether the update button takes a tap; only false blocks it. */
    val clickEnabled = ButtonTextHelper.relay(true)

    /** The update button: the APK is downloaded. */
    fun handleClick() = downloadUpdate()

    /** Fired when the update is skipped (after SKIP_UPDATE is posted); the update dialog closes on it. */
    val downloadManager = ButtonTextHelper.newEvent<Unit>()


    /**
     * Also run by handleClick.
     */
    fun downloadUpdate() {
        // retryEvent fires before the message id changes and the download starts.
        retryEvent.accept(Unit)
        messageId.accept(2131820740)

        // If cover has no value, both are null and are passed on as they are.
        val link = cover.value?.latestApkLink
        val filename = cover.value?.filename
        val scheduler = Schedulers.io()
        // The second observeOn moves delivery to the main thread, so the callbacks can update
        // state there.
        val disposable = customDownloadManager.downloadFile(filename, link)
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ p ->
                messageId.accept(2131820780)
                // The progress bar is shown on the first progress value and stays shown while
                // values arrive.
                progressVisible.accept(true)
                progress.accept(p)
            }, {
                // An error hides the bar and resets progress to 0, so a retry starts from an empty
                // bar.
                errorResId.accept(2131821138)
                progressVisible.accept(false)
                progress.accept(0f)
            }, ActionCallback(this, 2))
        ButtonTextHelper.addDisposable(disposable, disposableBag.value)
    }
}
