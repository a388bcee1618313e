/*
 * Holds a title and message pair read from JSON; both are nullable, so either key may be missing.
 */
package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class MembetTipsContent(
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("message") val message: String?,
) : Parcelable {

}
