package app.remoteconfig

import app.network.ApiClient
import com.evneren.my4d.server.remote_config.RemoteConfigModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import json.GsonProvider
import app.util.DisposeBag as ColorUtils
import app.util.Logger2

/**
 * Applies the Firebase remote-config payload and falls back to S3 if parsing fails or
 * the payload is missing.
 */
class RemoteConfigApplier(
    val disposeBag: ColorUtils,
    val config: FirebaseRemoteConfig,
    val callback: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // The activated value is preferred, then the default; with neither it reads "".
        val remoteValue = config.getString("app_config")

        // An empty value, whether absent from both snapshots or stored as "", goes to S3 instead.
        if (remoteValue.isEmpty()) {
            RemoteConfigManager.fetchFromS3(disposeBag, callback)
            Logger2.log("Remote Config: Firebase Empty File", null, 6, RemoteConfigManager)
            return
        }

        // Any parse or apply exception also falls back to S3, so callback runs here only after the
        // config is applied.
        try {
            ApiClient.applyRemoteConfig(
                GsonProvider.get().fromJson(RemoteConfigModel::class.java, remoteValue)
            )
            callback()
            Logger2.log("Remote Config: Firebase Successful Retrieve", null, 6, remoteValue)
        } catch (e: Exception) {
            RemoteConfigManager.fetchFromS3(disposeBag, callback)
            Logger2.log("Remote Config: Firebase Parsing Error", null, 6, e.message)
        }
    }
}
