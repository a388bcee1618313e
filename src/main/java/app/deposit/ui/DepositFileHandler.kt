/*
 * Handles the document picked as a deposit receipt and resets its preview. onActivityResult keeps
 * read access to the URI, resolves a local path, rejects files over the size limit through the
 * view model's error subject, then previews a PDF with a fixed icon or an image with its decoded
 * bitmap. It publishes the file name to copiedText, shows the display name and posts a scroll to
 * the bottom. accept restores the placeholder image, hides the label and pushes an empty name.
 * Both paths write the same fourthIcon, seventhLabel and copiedText on the activity.
 */
package app.deposit.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.activity.result.ActivityResultCallback
import app.functions.ValueConsumer
import app.util.FilePathUtils
import app.util.Logger2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evneren.my4d.module.wallet.ui.activity.DepositActivity
import java.io.File
import java.io.IOException

class DepositFileHandler(private val activity: DepositActivity) : ValueConsumer<Any?>, ActivityResultCallback<Uri?> {
    override fun onActivityResult(value: Uri?) {
        (value as Uri?)?.let { uri ->
            try {
                val cr = activity.contentResolver
                val copiedText = activity.copiedText
                // This throws SecurityException when the provider gave no persistable grant, and
                // the outer catch only logs it, so nothing is previewed.
                cr.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val path = FilePathUtils.getPath(activity.context(), uri)
                val fileType = activity.contentResolver.getType(uri)
                // A null or blank path ends handling with no preview and no error shown.
                if (path.isNullOrBlank().not()) {
                    val file = File(path!!)
                    // Files larger than 10 MB are rejected
                    if (file.length() > 10485760) {
                        // 10485760 is 10 × 1024 × 1024 bytes, so a file of exactly 10485760 bytes
                        // passes and one byte more is rejected.
                        activity.viewModel.fileSizeErrorSubject.accept(activity.getString(com.evneren.my4d.R.string.deposit_file_size_error, "10 MB"))
                        return@let
                    }
                    if (fileType == "application/pdf") {
                        Glide.with(activity.context()).load(ContextCompat.getDrawable(activity.context(), com.evneren.my4d.R.drawable.ic_fill_pdf)).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(activity.binding.fourthIcon)
                        FilePathUtils.getFileName(activity.context() as Activity, uri)?.let { copiedText.onNext(it) }
                    } else {
                        try {
                            // A decode failure is only printed, and leaves the previous preview
                            // and file name in place.
                            MediaStore.Images.Media.getBitmap(activity.contentResolver, uri).let { bitmap ->
                                activity.binding.fourthIcon.imageTintList = null
                                Glide.with(activity.context()).load(bitmap).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(activity.binding.fourthIcon)
                                activity.binding.seventhLabel.isVisible = false
                                FilePathUtils.getFileName(activity.context() as Activity, uri)?.let { copiedText.onNext(it) }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            return@let
                        }
                    }
                    // Runs after either branch, so the image branch's hidden label is shown again
                    // here with the display name.
                    activity.binding.seventhLabel.isVisible = true
                    activity.binding.seventhLabel.text = FilePathUtils.getDisplayName(activity.context() as Activity, uri)
                    // The 100 ms delay lets the new preview lay out before DeferredTask mode 0
                    // scrolls the page to the bottom.
                    activity.binding.scrollView.postDelayed(DeferredTask(activity, 0), 100)
                }
            } catch (e: Exception) {
                // An exception with a null message is swallowed without any log.
                e.message?.let { Logger2.log("exception:", message = it) }
            }
        }
    }

    override fun accept(value: Any?) {
        Glide.with(activity.context()).load(ContextCompat.getDrawable(activity.context(), com.evneren.my4d.R.drawable.ic_upload_img_ph)).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(activity.binding.fourthIcon)
        activity.binding.seventhLabel.isVisible = false
        activity.copiedText.onNext("")
    }
}
