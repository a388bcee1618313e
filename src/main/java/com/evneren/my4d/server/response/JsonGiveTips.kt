package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The tips answer; data carries the balance left. message and code come from RootResponse.
 */
@Parcelize
class JsonGiveTips(
    @SerializedName("data") val data: WalletBalanceCover?,
) : RootResponse(), Parcelable
