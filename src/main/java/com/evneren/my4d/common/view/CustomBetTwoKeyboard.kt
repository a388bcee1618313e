package com.evneren.my4d.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The in-app keyboard of the bet-two rows: each key types its label into the focused row, the
 * image keys delete.
 */
class CustomBetTwoKeyboard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindKeys(this)
    }
}
