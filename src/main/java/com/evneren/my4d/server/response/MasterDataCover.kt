/*
 * Carries master data from a server response, mapping each snake_case JSON key onto a nullable
 * property.
 */
package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the Parcelable code, so the object can travel in Bundles or Intents.
 */
@Parcelize
data class MasterDataCover(

    @field:SerializedName("country_list") val countryList: ArrayList<Country?>?,
    @field:SerializedName("verify_otp") val verifyOtp: ArrayList<VerifyOtp?>?,
    @field:SerializedName("regular_register") val regularRegister: Boolean?,
    @field:SerializedName("currency") val currency: String?,
    @field:SerializedName("user_country") val userCountry: String?,

    ) : Parcelable
