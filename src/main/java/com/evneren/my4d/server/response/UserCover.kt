package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * selectPackageFlag, userStatus and balance are var, so they can change after construction.
 * balance has no SerializedName and is Num(0.00) unless the constructor supplies it.
 */
@Parcelize
data class UserCover(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("user_country") val userCountry: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("random_code") val randomCode: String?,
    @SerializedName("user_id") val userId: Num?,
    @SerializedName("username") val username: String?,
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("select_package_flag") var selectPackageFlag: Boolean?,
    @SerializedName("user_status") var userStatus: String?,
    var balance: Num? = Num(0.00),
) : Parcelable
