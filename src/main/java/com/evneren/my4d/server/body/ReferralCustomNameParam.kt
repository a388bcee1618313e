/*
 * Sends a user id, a chosen name and a signature string, written by Gson as user_id, name and
 * signature.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReferralCustomNameParam(

    @SerializedName("user_id")
    var userId: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("signature")
    var signature: String? = null

) : Parcelable
