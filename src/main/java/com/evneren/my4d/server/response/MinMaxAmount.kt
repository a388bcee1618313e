/*
 * Pairs lower and upper amount bounds as Num values read from the "min" and "max" JSON keys.
 */
package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class MinMaxAmount(
    @field:SerializedName("min") val min: Num?,
    @field:SerializedName("max") val max: Num?
) : Parcelable
