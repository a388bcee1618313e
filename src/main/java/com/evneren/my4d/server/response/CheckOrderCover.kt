package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The amount of a looked-up order. Every field may be null.
 */
@Parcelize
data class CheckOrderCover(
    @field:SerializedName("double_amount") val doubleAmount: Num?,
) : Parcelable
