/*
 * Returns true only when the active network is available and is of Wi-Fi or mobile type, read from
 * ConnectivityManager's activeNetworkInfo; checkNetworkAvailable exposes the same result as a
 * function.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager

class ConnectivityChecker(private val context: Context) {
    /**
     * 判断是否连上网络
     */
    val isNetworkAvailable: Boolean
        get() {
            val activeNetwork =
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isAvailable && activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
                return true
            }
            // This fetches the same active network again, so it differs from the first check only
            // in the type it accepts.
            val mobileNetwork =
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            return mobileNetwork != null && mobileNetwork.isAvailable && mobileNetwork.type == ConnectivityManager.TYPE_MOBILE
        }

    @JvmName("checkNetworkAvailable") fun isNetworkAvailable(): Boolean = isNetworkAvailable
}
