package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The stakes of one round, as amount texts; a null or unparsable text counts as no stake.
 */
@Parcelize
data class BetType(
    @SerializedName("big") val big: String?,
    @SerializedName("small") val small: String?,
    @SerializedName("a") val a: AData?
) : Parcelable
