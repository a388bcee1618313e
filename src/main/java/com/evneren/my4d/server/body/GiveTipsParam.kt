package com.evneren.my4d.server.body

import O5.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so an empty instance can be built and filled in later.
 */
@Parcelize
data class GiveTipsParam(

    @b_2("amount")
    var amount: String? = null

) : Parcelable
