package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The promotion list. message and code come from RootResponse.
 */
@Parcelize
class JsonPromotion(
    @SerializedName("data") val data: PromotionList?,
) : RootResponse(), Parcelable
