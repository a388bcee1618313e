package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Gson fills fields by reflection and skips Kotlin null checks, so targetCurrency can still be
 * null when the key is missing. Parcelize needs Num, UserBank and BankOption to be
 * parcelable.
 */
@Parcelize
data class WithdrawalMasterDataCover(

    @field:SerializedName("balance")
    val balance: Num?,

    @field:SerializedName("banks")
    val banks: ArrayList<UserBank>?,
    @field:SerializedName("bank_options")
    val bankOptions: ArrayList<BankOption>?,

    @field:SerializedName("rate_amount")
    val rateAmount: Num?,

    @field:SerializedName("bank_holder")
    val bankHolder: String?,

    @field:SerializedName("withdrawal_placeholder")
    val withdrawalPlaceholder: String?,

    @field:SerializedName("target_currency")
    val targetCurrency: String,

    @field:SerializedName("currency_decimal")
    val currencyDecimal: Num?,

    @field:SerializedName("usd_rate_amount")
   val usdRateAmount: Num?,

   @field:SerializedName("usd_currency")
    val usdCurrency: String?

) : Parcelable
