package app.core

import app.remoteconfig.ConfigFetchTask
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Closes the receipt printer's link off the main thread (ConfigFetchTask's close branch: streams,
 * socket, closeEvents); a link that is not open is left alone.
 */
fun AnalyticsTracker.disconnect() {
    if (!isConnected) return
    disposeBag.add(Completable.fromCallable(ConfigFetchTask(this, 1)).subscribeOn(Schedulers.io()).onErrorComplete().subscribe())
}
