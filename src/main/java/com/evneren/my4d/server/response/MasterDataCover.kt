package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import O5.b_2

/**
 * Every field is nullable, and both lists may also hold null entries, so check each level.
 */
@Parcelize
data class MasterDataCover(

    @field:b_2("country_list") val countryList: ArrayList<Country?>?,
    @field:b_2("verify_otp") val verifyOtp: ArrayList<VerifyOtp?>?,
    @field:b_2("regular_register") val regularRegister: Boolean?,
    @field:b_2("currency") val currency: String?,
    @field:b_2("user_country") val userCountry: String?,

    ) : Parcelable
