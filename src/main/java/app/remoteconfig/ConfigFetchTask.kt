package app.remoteconfig

import app.network.ApiClient
import app.core.AnalyticsTracker as BluetoothConnection
import com.evneren.my4d.server.remote_config.RemoteConfigModel
import json.GsonProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.Callable

/**
 * Background work run as a [Callable]: with [kind] 0 it fetches the remote config from S3,
 * otherwise it closes the given Bluetooth connection.
 */
class ConfigFetchTask(
    val target: Any,
    val kind: Int
) : Callable<Unit> {
    override fun call() {
        when (kind) {
            0 -> {
                // Kind 0's target is the caller's function, which the manager's handlers run once
                // however the fetch ends; any other kind requires a BluetoothConnection, or the
                // cast throws.
                val url = "https://config-bucket.example/config/app_config.json"
                val client = OkHttpClient()
                val request = Request.Builder().url(url).build()
                // This call blocks, and the manager runs this task on a background scheduler.
                val response = client.newCall(request).execute()

                // A failed response or a null body leaves the current config unapplied.
                if (!response.isSuccessful) {
                    response.close()
                    return
                }

                val body = response.body?.string()
                if (body != null) {
                    ApiClient.applyRemoteConfig(
                        GsonProvider.get().fromJson(RemoteConfigModel::class.java, body)
                    )
                }
            }
            else -> {
                val connection = target as BluetoothConnection
                // Streams close before the socket, and a null one throws before isConnected is
                // cleared.
                connection.outputStream!!.close()
                connection.inputStream!!.close()
                connection.socket!!.close()
                connection.isConnected = false
                connection.closeEvents.onComplete()
            }
        }
    }
}
