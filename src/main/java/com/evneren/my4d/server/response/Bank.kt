package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A bank a deposit can be paid into. A bank is offered for an amount only when both limits are
 * present and the amount lies between them.
 */
@Parcelize
data class Bank(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("bank_holder_name") val bankHolderName: String?,
    @SerializedName("bank_acc_no") val bankAccNo: String?,
    @SerializedName("qr_code") val qrCode: String?,
    @SerializedName("min_amount") val minAmount: Num?,
    @SerializedName("max_amount") val maxAmount: Num?
) : Parcelable
