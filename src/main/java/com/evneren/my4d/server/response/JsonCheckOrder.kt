package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The amount of an order looked up by its number. message and code come from RootResponse.
 */
@Parcelize
class JsonCheckOrder(
    @SerializedName("data") val data: CheckOrderCover?,
) : RootResponse(), Parcelable
