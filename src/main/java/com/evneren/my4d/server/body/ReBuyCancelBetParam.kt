/*
 * Wraps one bet id string, sent by Gson under the key id.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReBuyCancelBetParam(

    @SerializedName("id")
    var id: String? = null

) : Parcelable
