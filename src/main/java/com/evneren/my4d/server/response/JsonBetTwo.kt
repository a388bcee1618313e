package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The placed bet (bet two/three) with the balance left. message and code come from RootResponse.
 */
@Parcelize
class JsonBetTwo(
    @SerializedName("data") val data: BetTwoCover?,
) : RootResponse(), Parcelable
