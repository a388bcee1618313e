/*
 * Carries custom round data, a numeric bet type and an isABSThreePM flag for a bet request.
 */
package com.evneren.my4d.server.body

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaceBetTwoParam(

    @SerializedName("custom_round_data")
    var customRoundData: String? = null,

    @SerializedName("bet_type")
    var betType: Int? = null,

    @SerializedName("isABSThreePM")
    var isABSThreePM: Boolean? = null

) : Parcelable {
    /**
     * Changes this instance's betType in place to 2, since the property is a var.
     */
    fun setBetTypeToTwo(){
        betType = 2
    }
}
