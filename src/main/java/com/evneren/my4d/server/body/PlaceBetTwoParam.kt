package com.evneren.my4d.server.body

import O5.b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaceBetTwoParam(

    @b_2("custom_round_data")
    var customRoundData: String? = null,

    @b_2("bet_type")
    var betType: Int? = null,

    @b_2("isABSThreePM")
    var isABSThreePM: Boolean? = null

) : Parcelable {
    /**
     * Overwrites any earlier betType with 2 and leaves the other two fields unchanged.
     */
    fun setBetTypeToTwo(){
        betType = 2
    }
}
