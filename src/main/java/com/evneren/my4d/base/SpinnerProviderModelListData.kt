package com.evneren.my4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One provider section of the provider picker: the pools it lists. */
@Parcelize
data class SpinnerProviderModelListData(
    val items: ArrayList<PoolProviderModel?>? = null,
) : Parcelable
