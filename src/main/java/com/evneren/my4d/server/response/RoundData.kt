/*
 * Describes one bet entry: the number, three option flags, its bet type and a subtotal.
 */
package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * subTotal is the only mutable field, so it can be updated after parsing.
 */
@Parcelize
data class RoundData(
    @SerializedName("number") val number: String?,
    @SerializedName("rv") val rv: Boolean?,
    @SerializedName("box") val box: Boolean?,
    @SerializedName("ibox") val ibox: Boolean?,
    @SerializedName("bet_type") val betType: BetType?,
    @SerializedName("sub_total") var subTotal: Double? = 0.0
) : Parcelable
