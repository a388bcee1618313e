package com.evneren.my4d.server.body

import O5.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * betTotalAmount is a Double and providerId an Int, unlike GiveTipsParam.amount, which is a
 * String; all stay null until set.
 */
@Parcelize
data class PlaceBetParam(

    @b_2("bet_data")
    var betData: String? = null,

    @b_2("bet_date_d")
    var betDate: String? = null,

    @b_2("bet_date_format")
    var betDateFormat: String? = null,

    @b_2("bet_total_amount")
    var betTotalAmount: Double? = null,

    @b_2("pool_side")
    var poolSide: String? = null,

    @b_2("provider_id")
    var providerId: Int? = null,

) : Parcelable
