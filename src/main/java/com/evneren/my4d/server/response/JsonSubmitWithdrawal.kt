package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A submitted withdrawal; data carries the wallet and balance left. message and code come from RootResponse.
 */
@Parcelize
class JsonSubmitWithdrawal(
    @SerializedName("data") val data: SubmitWithdrawalDataCover?,
) : RootResponse(), Parcelable
