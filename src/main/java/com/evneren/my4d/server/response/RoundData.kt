package com.evneren.my4d.server.response

import O5.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * subTotal is a var defaulting to 0.0, so it can be set after construction.
 */
@Parcelize
data class RoundData(
    @b_2("number") val number: String?,
    @b_2("rv") val rv: Boolean?,
    @b_2("box") val box: Boolean?,
    @b_2("ibox") val ibox: Boolean?,
    @b_2("bet_type") val betType: BetType?,
    @b_2("sub_total") var subTotal: Double? = 0.0
) : Parcelable
