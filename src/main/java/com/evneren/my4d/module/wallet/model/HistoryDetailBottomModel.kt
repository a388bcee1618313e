package com.evneren.my4d.module.wallet.model

import android.os.Parcelable
import com.evneren.my4d.server.response.HistoryData
import kotlinx.parcelize.Parcelize

/**
 * What the history detail sheet shows: the history type of the row and the row itself.
 */
@Parcelize
data class HistoryDetailBottomModel(
    val type: String?,
    val data: HistoryData
) : Parcelable
