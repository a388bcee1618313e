package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The deposit master data: balance and payment methods. message and code come from RootResponse.
 */
@Parcelize
class JsonDepositMasterData(
    @SerializedName("data") val data: DepositMasterDataCover?,
) : RootResponse(), Parcelable
