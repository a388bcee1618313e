package com.evneren.my4d.base

import android.os.Parcelable
import androidx.annotation.StringRes
import app.model.SpinnerType
import kotlinx.parcelize.Parcelize

/**
 * What the provider picker lists: its title, the kind of list handed back with the choice, one
 * section per provider and the position chosen before, if any.
 */
@Parcelize
data class SpinnerProviderModel(
    @StringRes val title: Int?,
    val type: SpinnerType?,
    val list: ArrayList<SpinnerProviderModelListData?>? = null,
    val selectedPosition: Int? = null,
) : Parcelable
