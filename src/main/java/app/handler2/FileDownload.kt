package app.handler2

import app.core.FileStorageHolder
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The folder under the app's external files where downloaded updates are kept. */
const val DOWNLOAD_DIRECTORY = "download"

/** Where [filename] is downloaded to. */
fun FileStorageHolder.downloadTarget(filename: String?): File =
    File(fileStorageManager.getDirectory(DOWNLOAD_DIRECTORY, true, false), filename ?: "update.apk")

/**
 * Downloads [link] into [downloadTarget] of [filename]; emits the percentage done (0 to 100) as the
 * bytes arrive, then completes. An unreadable link or a failed write ends the stream with its error.
 */
fun FileStorageHolder.downloadFile(filename: String?, link: String?): Observable<Float> = Observable.create { emitter ->
    val connection = URL(link).openConnection() as HttpURLConnection
    try {
        val total = connection.contentLengthLong
        var done = 0L
        connection.inputStream.use { input ->
            downloadTarget(filename).outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (!emitter.isDisposed) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    done += read
                    if (total > 0) emitter.onNext(done * 100f / total)
                }
            }
        }
        emitter.onComplete()
    } catch (e: Exception) {
        emitter.tryOnError(e)
    } finally {
        connection.disconnect()
    }
}
