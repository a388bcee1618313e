/*
 * Holds the wallet and balance returned after a withdrawal submission, parcelable for passing
 * between Android components.
 */
package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubmitWithdrawalDataCover(
    @SerializedName("wallet") val wallet: String?,
    @SerializedName("balance") val balance: Num?
) : Parcelable
