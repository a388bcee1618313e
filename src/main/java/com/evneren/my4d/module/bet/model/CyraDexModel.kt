/*
 * Parcelable holder of three nullable SelectionState values; each defaults to null.
 */
package com.evneren.my4d.module.bet.model

import android.os.Parcelable
import model.SelectionState
import kotlinx.parcelize.Parcelize

@Parcelize
data class CyraDexModel(
    val rvStatus: SelectionState? = null,
    val boxStatus: SelectionState? = null,
    val iBoxStatus: SelectionState? = null
) : Parcelable
