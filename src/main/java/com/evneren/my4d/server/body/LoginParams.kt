package com.evneren.my4d.server.body

import O5.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All five fields are mutable and null by default; Parcelize writes only these constructor
 * properties.
 */
@Parcelize
data class LoginParams(

    @b_2("mobile")
    var mobile: String? = null,

    @b_2("password")
    var password: String? = null,

    @b_2("cur")
    var cur: String? = null,

    @b_2("lang")
    var lang: String? = null,

    @b_2("fcm_token")
    var fcmToken: String?= null

) : Parcelable
