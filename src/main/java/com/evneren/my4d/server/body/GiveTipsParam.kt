/*
 * Holds a tip amount as a string, which Gson writes under the JSON key amount.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiveTipsParam(

    @SerializedName("amount")
    var amount: String? = null

) : Parcelable
