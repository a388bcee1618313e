package app.callback2

import android.content.Intent
import androidx.core.content.FileProvider
import app.functions.ValueConsumer
import java.io.File

// kind == 0 dismisses the dialog; otherwise the value is an APK file, which is opened with the
// package installer through the app's FileProvider authority.
class DismissOrInstallConsumer(
    val dialog: AppUpdateDialog,
    val kind: Int,
) : ValueConsumer<Any?> {
    override fun accept(t: Any?) {
        val d = dialog
        if (kind == 0) {
            d.dismissAllowingStateLoss()
            return
        }
        // Any kind other than 0 expects a File. The read grant lets the package installer open
        // this content URI, which it could not read otherwise.
        val file = t as File
        val uri = FileProvider.getUriForFile(d.dialogContext(), "com.evneren.my4d.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        d.startActivity(intent)
    }
}
