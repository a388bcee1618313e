package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The home content: products and other links. message and code come from RootResponse.
 */
@Parcelize
class JsonDrawerNavData(
    @SerializedName("data") val data: DrawerNavDataCover?,
) : RootResponse(), Parcelable
