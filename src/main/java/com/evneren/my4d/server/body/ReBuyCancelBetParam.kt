package com.evneren.my4d.server.body

import O5.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The id is carried as a String, not a number, and is null until set.
 */
@Parcelize
data class ReBuyCancelBetParam(

    @b_2("id")
    var id: String? = null

) : Parcelable
