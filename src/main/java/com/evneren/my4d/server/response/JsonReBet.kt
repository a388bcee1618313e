package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The rounds of an order, to bet them again. message and code come from RootResponse.
 */
@Parcelize
class JsonReBet(
    @SerializedName("data") val data: ReBetCover?,
) : RootResponse(), Parcelable
