/*
 * A Parcelable pair of a referral code and an affiliate group id, both nullable.
 */
package com.evneren.my4d.module.authenticate.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AffiliateLinkModel(
    val refCode: String?,
    val affiliateGroupId: String?,
) : Parcelable
