package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize
import json.JsonName

/**
 * Bank account record from the server. Every field is nullable, so callers must handle any value
 * being absent. Parcelize generates Parcelable, so instances can travel in a Bundle or Intent.
 */
@Parcelize
data class UserBank(
    @JsonName("bank_acc_no") val bankAccNo: String?,
    @JsonName("bank_holder_name") val bankHolderName: String?,
    @JsonName("bank_name") val bankName: String?,
    @JsonName("created_at") val createdAt: String?,
    @JsonName("crypto_conversion_id") val cryptoConversionId: String?,
    @JsonName("crypto_memo") val cryptoMemo: String?,
    @JsonName("crypto_qr_image") val cryptoQrImage: String?,
    @JsonName("currency") val currency: String?,
    @JsonName("id") val id: Num?,
    @JsonName("remark") val remark: String?,
    @JsonName("status") val status: String?,
    @JsonName("updated_at") val updatedAt: String?,
    @JsonName("user_id") val userId: Num?
) : Parcelable
