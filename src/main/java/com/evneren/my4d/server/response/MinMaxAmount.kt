package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize
import O5.b_2

@Parcelize
data class MinMaxAmount(
    @field:b_2("min") val min: Num?,
    @field:b_2("max") val max: Num?
) : Parcelable
