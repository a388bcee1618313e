package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The A stakes of a round (a1 to a6 and abc), as amount texts that may be null.
 */
@Parcelize
data class AData(
    @SerializedName("a1") val a1: String?,
    @SerializedName("a2") val a2: String?,
    @SerializedName("a3") val a3: String?,
    @SerializedName("a4") val a4: String?,
    @SerializedName("a5") val a5: String?,
    @SerializedName("a6") val a6: String?,
    @SerializedName("abc") val abc: String?
) : Parcelable
