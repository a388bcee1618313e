/*
 * Nests three RemoteConfigData values under api_version, domain and protocols, and any missing key
 * leaves that property null, so readers must check for null at both levels.
 */
package com.evneren.my4d.server.remote_config

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoteConfigModel(
    @SerializedName("api_version") val apiVersion: RemoteConfigData?,
    @SerializedName("domain") val domain: RemoteConfigData?,
    @SerializedName("protocols") val protocols: RemoteConfigData?,
) : Parcelable
