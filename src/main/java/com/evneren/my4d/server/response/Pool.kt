package com.evneren.my4d.server.response

import android.os.Parcelable
import com.evneren.my4d.common.model.Num
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A lottery pool a bet is placed on. drawDate is in epoch seconds; a bet whose pool has drawn
 * already is blocked.
 */
@Parcelize
data class Pool(
    @SerializedName("game_code") val gameCode: String?,
    @SerializedName("img_url") val imgUrl: String?,
    @SerializedName("draw_date") val drawDate: Num?
) : Parcelable {
    /** Whether the user picked this pool for the bet; kept on the screen only. */
    @IgnoredOnParcel @Transient var isSelected: Boolean = false
}
