package com.evneren.my4d.module.wallet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A payment gateway's name and the page the server redirects the deposit to.
 */
@Parcelize
data class PaymentGatewayModel(
    val name: String?,
    val link: String?
) : Parcelable
