package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The withdrawal master data: balance, banks, rates. message and code come from RootResponse.
 */
@Parcelize
class JsonWithdrawalMasterData(
    @SerializedName("data") val data: WithdrawalMasterDataCover?,
) : RootResponse(), Parcelable
