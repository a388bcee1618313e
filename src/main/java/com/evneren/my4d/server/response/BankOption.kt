package com.evneren.my4d.server.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A bank the user can pick when adding a bank account; its id is sent as AddBankParams.bankId.
 */
@Parcelize
data class BankOption(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
) : Parcelable
