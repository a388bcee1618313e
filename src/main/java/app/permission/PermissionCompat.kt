package app.permission

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Runtime-permission helpers over AndroidX's ActivityCompat. */
object PermissionCompat {
    /** True when the system would show the user why [permission] is needed (it was denied before). */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
