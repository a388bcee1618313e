package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The wallet balance and its currency. message and code come from RootResponse.
 */
@Parcelize
class JsonWalletBalance(
    @SerializedName("data") val data: WalletBalanceCover?,
) : RootResponse(), Parcelable
