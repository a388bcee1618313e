package com.evneren.my4d.common.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

/**
 * A text view that shows a value set through setTextViewValue.
 */
class CustomTextView(context: Context, attrs: AttributeSet?) : MaterialTextView(context, attrs) {

    fun setTextViewValue(value: String?) {
        text = value
    }
}
