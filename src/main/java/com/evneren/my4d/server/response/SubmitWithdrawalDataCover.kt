package com.evneren.my4d.server.response

import O5.b_2
import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize

/**
 * Both fields may be null, so callers must handle a missing wallet or balance.
 */
@Parcelize
data class SubmitWithdrawalDataCover(
    @b_2("wallet") val wallet: String?,
    @b_2("balance") val balance: Num?
) : Parcelable
