/*
 * Holds one nullable string read from the JSON key normal, and RemoteConfigModel reuses it for
 * each of its entries.
 */
package com.evneren.my4d.server.remote_config

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoteConfigData(
    @SerializedName("normal") val normal: String?,
) : Parcelable
