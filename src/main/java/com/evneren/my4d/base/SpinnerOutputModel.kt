package com.evneren.my4d.base

import android.os.Parcelable
import app.model.SpinnerType
import kotlinx.parcelize.Parcelize

/**
 * A picker's answer, posted as the "OBJECT" extra of an ActionEvent(SPINNER_SELECTION): the kind
 * of list that was shown and the position of the chosen row.
 */
@Parcelize
data class SpinnerOutputModel(
    val type: SpinnerType?,
    val position: Int,
) : Parcelable {
    val spinnerType: SpinnerType? get() = type
    val index: Int get() = position
}
