/*
 * Holds two parsed lists, others and products, each null rather than empty when its JSON key is
 * missing.
 */
package com.evneren.my4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class DrawerNavList(
    @SerializedName("others")
    val others: ArrayList<Other>?,

    @SerializedName("products")
    val products: ArrayList<EventProduct>?,

) : Parcelable
