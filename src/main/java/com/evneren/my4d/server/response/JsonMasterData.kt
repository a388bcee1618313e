package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The master-data answer: countries, OTP rules, currency. message and code come from RootResponse.
 */
@Parcelize
class JsonMasterData(
    @SerializedName("data") val data: MasterDataCover?,
) : RootResponse(), Parcelable
