/*
 * Wraps the referral user list object sent under the "referral_user_list" key; it stays null if
 * that key is absent.
 */
package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class MyReferralUserCover(

    @field:SerializedName("referral_user_list") val referralUserList: ReferralUserList?,

    ) : Parcelable
