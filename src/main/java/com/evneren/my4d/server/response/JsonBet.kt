package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The placed bet (bet one). message and code come from RootResponse.
 */
@Parcelize
class JsonBet(
    @SerializedName("data") val data: BetCover?,
) : RootResponse(), Parcelable
