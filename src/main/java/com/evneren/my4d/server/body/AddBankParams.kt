/*
 * Holds the fields of an add-bank request as nullable strings, each written under the JSON key
 * named in its annotation.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Note that the property bankId is sent under the key bank_name.
 */
@Parcelize
data class AddBankParams (
    @SerializedName("bank_name")
    var bankId: String? = null,

    @SerializedName("bank_holder_name")
    var bankHolderName: String? = null,

    @SerializedName("bank_acc_no")
    var bankAccountNo: String? = null,

    @SerializedName("signature")
    var signature: String? = null

): Parcelable
