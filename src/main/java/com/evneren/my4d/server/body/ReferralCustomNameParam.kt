package com.evneren.my4d.server.body

import O5.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The three fields are independent nullable vars, so signature is not derived from userId or name.
 */
@Parcelize
data class ReferralCustomNameParam(

    @b_2("user_id")
    var userId: String? = null,

    @b_2("name")
    var name: String? = null,

    @b_2("signature")
    var signature: String? = null

) : Parcelable
