package com.evneren.my4d.util

import androidx.annotation.StringRes

/** The result of checking one input: valid or not, with the message to show (text, or a string resource). */
data class ValidateModel(
    val isValid: Boolean = true,
    val text: String? = null,
    @StringRes val textRes: Int? = null,
)
