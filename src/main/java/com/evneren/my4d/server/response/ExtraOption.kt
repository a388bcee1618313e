/*
 * Holds extra deposit options read from JSON, including an optional notice text.
 */
package com.evneren.my4d.server.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only showNotice is non-nullable, so a missing key leaves it false under Gson.
 */
@Parcelize
data class ExtraOption(

    @SerializedName("allow_input_bank") val allowInputBank: Boolean?,
    @SerializedName("deposit_to") val depositTo: String?,
    @SerializedName("show_notice") val showNotice: Boolean,
    @SerializedName("notice") val notice: String?

) : Parcelable
