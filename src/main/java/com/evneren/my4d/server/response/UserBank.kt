/*
 * Holds one user's bank or crypto payment record as Gson reads it from snake_case JSON keys, and
 * is Parcelable through Parcelize so Android components can pass it along.
 */
package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle null for any key the JSON leaves out; id and
 * userId are read into Num rather than a plain number type.
 */
@Parcelize
data class UserBank(
    @SerializedName("bank_acc_no") val bankAccNo: String?,
    @SerializedName("bank_holder_name") val bankHolderName: String?,
    @SerializedName("bank_name") val bankName: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("crypto_conversion_id") val cryptoConversionId: String?,
    @SerializedName("crypto_memo") val cryptoMemo: String?,
    @SerializedName("crypto_qr_image") val cryptoQrImage: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("id") val id: Num?,
    @SerializedName("remark") val remark: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("user_id") val userId: Num?
) : Parcelable
