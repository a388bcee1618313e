package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One page of bonus commission records. message and code come from RootResponse.
 */
@Parcelize
class JsonBonusCommission(
    @SerializedName("data") val data: BonusCommissionCover?,
) : RootResponse(), Parcelable
