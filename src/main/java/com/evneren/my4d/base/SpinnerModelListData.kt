package com.evneren.my4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One row of a spinner picker: its text and an optional image (a country's flag). */
@Parcelize
data class SpinnerModelListData(
    val label: String?,
    val imageUrl: String? = null,
) : Parcelable
