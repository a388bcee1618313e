/*
 * Carries the login request: mobile, password, cur, lang and the fcm_token push token, which Gson
 * writes under these keys.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, and Gson leaves null fields out of the JSON unless serializeNulls
 * is turned on.
 */
@Parcelize
data class LoginParams(

    @SerializedName("mobile")
    var mobile: String? = null,

    @SerializedName("password")
    var password: String? = null,

    @SerializedName("cur")
    var cur: String? = null,

    @SerializedName("lang")
    var lang: String? = null,

    @SerializedName("fcm_token")
    var fcmToken: String?= null

) : Parcelable
