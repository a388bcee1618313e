/*
 * Holds an opaque data string plus the fcm_token push token for a quick login request.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuickLoginParams(

    @SerializedName("data")
    var data: String? = null,

    @SerializedName("fcm_token")
    var fcmToken: String?= null

) : Parcelable
