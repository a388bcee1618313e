/*
 * Describes a payment gateway read from JSON by Gson, with each @SerializedName key mapped to one
 * nullable property. The whole object can be passed in a Bundle or Intent through the Parcelable
 * code that @Parcelize generates from the constructor properties.
 */
package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can call, leaving any absent key null. isBankTransfer is the only var and has no
 * annotation, so it starts as false and Gson matches it by its own field name.
 */
@Parcelize
data class PaymentGateway(

    @SerializedName("api_provider") val apiProvider: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("currencies") val currencies: String? = null,
    @SerializedName("extra_option") val extraOption: ExtraOption? = null,
    @SerializedName("gateway_code") val gatewayCode: String? = null,
    @SerializedName("icon_image") val iconImage: String? = null,
    @SerializedName("id") val id: Num? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("inactive_currencies") val inactiveCurrencies: String? = null,
    @SerializedName("last_modified_by") val lastModifiedBy: Num? = null,
    @SerializedName("max_amount") val maxAmount: Num? = null,
    @SerializedName("min_amount") val minAmount: Num? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("supported_bank") val supportedBank: ArrayList<String>? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("extra_info") val extraInfo: String? = null,
    var isBankTransfer: Boolean = false
) : Parcelable
