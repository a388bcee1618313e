package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The latest and forced app versions and where to download them. Every field may be null.
 */
@Parcelize
data class AppVersionCover(
    @field:SerializedName("latest_apk_link") val latestApkLink: String?,
    @field:SerializedName("filename") val filename: String?,
    @field:SerializedName("latest_ver") val latestVer: String?,
    @field:SerializedName("force_update_ver") val forceUpdateVer: String?,
    @field:SerializedName("extra_link") val extraLink: String?,
) : Parcelable
