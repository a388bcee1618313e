package com.evneren.my4d.base

import android.os.Parcelable
import androidx.annotation.StringRes
import app.model.SpinnerType
import kotlinx.parcelize.Parcelize

/**
 * What SpinnerPickerActivity lists: its toolbar title, the kind of list (handed back with the
 * choice in [SpinnerOutputModel]) and the rows, whose positions the callers use as indexes into
 * their own lists.
 */
@Parcelize
data class SpinnerModel(
    @StringRes val title: Int,
    val type: SpinnerType,
    val items: ArrayList<SpinnerModelListData> = arrayListOf(),
    /** The chosen value and its id, as app.callback2.CallbackDispatcher kind 27 hands a choice on. */
    val value: String? = null,
    val id: String? = null,
) : Parcelable
