package com.evneren.my4d.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One pool row of a provider section: its text and an optional image (the pool's logo). */
@Parcelize
data class PoolProviderModel(
    val label: String? = null,
    val imageUrl: String? = null,
) : Parcelable
