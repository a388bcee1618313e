package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import O5.b_2

@Parcelize
data class MyReferralUserCover(

    @field:b_2("referral_user_list") val referralUserList: ReferralUserList?,

    ) : Parcelable
