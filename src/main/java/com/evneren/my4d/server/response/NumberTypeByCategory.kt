/*
 * Groups a list of Num number types under a category key; both the list and each of its elements
 * may be null.
 */
package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class NumberTypeByCategory(

    @field:SerializedName("key") val key: String?,
    @field:SerializedName("number_type") val numberType: ArrayList<Num?>?,

    ) : Parcelable
