package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The home dashboard: banners and announcements. message and code come from RootResponse.
 */
@Parcelize
class JsonHome(
    @SerializedName("data") val data: HomeCover?,
) : RootResponse(), Parcelable
