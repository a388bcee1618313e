/*
 * Pairs a mobile number with its verification code, which Gson maps to the JSON keys mobile and
 * verification_code.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerifyMobileV2Params(

    @SerializedName("mobile") var mobile: String? = null,
    @SerializedName("verification_code") var verificationCode: String? = null,

    ) : Parcelable
