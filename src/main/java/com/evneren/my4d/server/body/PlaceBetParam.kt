/*
 * Bundles one bet request for Gson: the bet data, a date and its format, the total amount, pool
 * side and provider id.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only betTotalAmount (Double) and providerId (Int) are numeric; the bet data and both date fields
 * are plain strings, formatted by whoever fills them in.
 */
@Parcelize
data class PlaceBetParam(

    @SerializedName("bet_data")
    var betData: String? = null,

    @SerializedName("bet_date_d")
    var betDate: String? = null,

    @SerializedName("bet_date_format")
    var betDateFormat: String? = null,

    @SerializedName("bet_total_amount")
    var betTotalAmount: Double? = null,

    @SerializedName("pool_side")
    var poolSide: String? = null,

    @SerializedName("provider_id")
    var providerId: Int? = null,

) : Parcelable
