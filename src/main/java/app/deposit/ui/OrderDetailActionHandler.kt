/*
 * Handles two order detail actions by mode and ignores the value. Mode 0 starts the Bluetooth step
 * through the activity's bluetoothRelay, first asking for BLUETOOTH_CONNECT on Android 12 and
 * later; other modes show a common dialog with a copy icon, whose outcome goes to ReferrerHandler
 * with mode 6.
 */
package app.deposit.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.functions.ValueConsumer
import app.util.ViewUtils
import app.bridge2.ReferrerHandler
import com.evneren.my4d.base.CommonDialogModel
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity

class OrderDetailActionHandler(private val activity: OrderDetailActivity, private val mode: Int) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        val b = activity
        when (mode) {
            0 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(b, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(b, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), 1)
                        // Returning right after the request keeps this call from reaching the
                        // relay without the permission; request code 1 marks the answer in the
                        // activity's permission result.
                        return
                    }
                }
                b.bluetoothRelay.accept(Unit)
            }
            else -> {
                ViewUtils.showCommonDialog(b.supportFragmentManager, CommonDialogModel("", b.getString(com.evneren.my4d.R.string.task_30), b.getString(com.evneren.my4d.R.string.task_29), b.getString(com.evneren.my4d.R.string.cancel), com.evneren.my4d.R.drawable.ic_copy, true), ReferrerHandler(b, 6))
            }
        }
    }
}
