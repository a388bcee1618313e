package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppVersionCover(
    @SerializedName("latest_ver") val latestVer: String? = null,
    @SerializedName("force_update_ver") val forceUpdateVer: String? = null,
    @SerializedName("latest_apk_link") val latestApkLink: String? = null,
    @SerializedName("filename") val filename: String? = null,
) : Parcelable
