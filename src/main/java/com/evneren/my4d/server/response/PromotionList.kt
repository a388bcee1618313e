package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The promotions. Every field may be null.
 */
@Parcelize
data class PromotionList(
    @field:SerializedName("data") val data: ArrayList<PromotionCover>?,
) : Parcelable
