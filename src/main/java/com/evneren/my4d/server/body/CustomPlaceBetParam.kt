/*
 * Groups a bet's provider id, pools, date and its format, total amount and round data into one
 * Parcelable value.
 */
package com.evneren.my4d.server.body

import android.os.Parcelable
import com.evneren.my4d.server.response.Pool
import com.evneren.my4d.server.response.RoundData
import kotlinx.parcelize.Parcelize

/**
 * Parcelize needs Pool and RoundData to be parcelable, and both lists start empty rather than
 * null.
 */
@Parcelize
data class CustomPlaceBetParam (
    val providerId: Int? = null,

    val poolSide : ArrayList<Pool?>? = arrayListOf(),

    val betDate: String? = null,

    val betDateFormat: String? = null,

    val betTotalAmount: Double? = null,

    val betData: ArrayList<RoundData?>? = arrayListOf()


): Parcelable
