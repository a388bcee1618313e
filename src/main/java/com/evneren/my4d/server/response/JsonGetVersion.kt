package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The app-version answer; data holds the latest and forced versions. message and code come from RootResponse.
 */
@Parcelize
class JsonGetVersion(
    @SerializedName("data") val data: AppVersionCover?,
) : RootResponse(), Parcelable
