/*
 * Parcelable pair of a nullable index and its entered text.
 */
package com.evneren.my4d.module.bet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BetTwoModel(var index: Int? = null, var input: String? = null) : Parcelable
