package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The package ranks and the packages of each rank. message and code come from RootResponse.
 */
@Parcelize
class JsonGetPackageInfo(
    @SerializedName("data") val data: GetPackageInfoCover?,
) : RootResponse(), Parcelable
