package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One page of a history list. message and code come from RootResponse.
 */
@Parcelize
class JsonHistory(
    @SerializedName("data") val data: HistoryCover?,
) : RootResponse(), Parcelable
