/*
 * Parcelable count of inputs and the currently selected index, both nullable.
 */
package com.evneren.my4d.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetTwoSelectedIndexModel(
    var totalInput: Int? = null,
    var currentSelectedIndex: Int? = null
) : Parcelable
