package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The lottery pools open for bet two. message and code come from RootResponse.
 */
@Parcelize
class JsonBet2LotteryPool(
    @SerializedName("data") val data: LotteryPoolCover?,
) : RootResponse(), Parcelable
