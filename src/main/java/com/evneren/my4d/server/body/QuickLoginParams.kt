package com.evneren.my4d.server.body

import O5.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both fields are mutable and null by default, so a no-argument instance is valid.
 */
@Parcelize
data class QuickLoginParams(

    @b_2("data")
    var data: String? = null,

    @b_2("fcm_token")
    var fcmToken: String?= null

) : Parcelable
