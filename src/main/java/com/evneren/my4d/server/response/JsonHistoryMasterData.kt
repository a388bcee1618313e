package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The history tabs. message and code come from RootResponse.
 */
@Parcelize
class JsonHistoryMasterData(
    @SerializedName("data") val data: ArrayList<HistoryMasterDataCover>?,
) : RootResponse(), Parcelable
