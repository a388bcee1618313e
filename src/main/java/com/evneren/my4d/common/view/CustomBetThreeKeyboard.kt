package com.evneren.my4d.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.BetKeyboardBinding
import app.util.ButtonTextHelper
import io.reactivex.rxjava3.core.Observable

/**
 * The in-app keyboard of the bet-three text box: each key types its label into the focused field,
 * the image keys delete, and the toggle key (icon1) is read as throttled clicks.
 */
class CustomBetThreeKeyboard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private lateinit var binding: BetKeyboardBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = BetKeyboardBinding.bind(this)
        bindKeys(this, binding.icon1)
    }

    fun getToggleThrottleClick(): Observable<Unit> = ButtonTextHelper.throttleClicks(binding.icon1, 500L)
}

/** Wires the keys under [group]: a text key types its text, an image key (but [skip]) deletes. */
internal fun bindKeys(group: ViewGroup, skip: View? = null) {
    for (i in 0 until group.childCount) {
        val key = group.getChildAt(i)
        when {
            key === skip -> {}
            key is TextView -> key.setOnClickListener { typeKey(group, key.text) }
            key is ImageView -> key.setOnClickListener { typeKey(group, null) }
            key is ViewGroup -> bindKeys(key, skip)
        }
    }
}

/** Types [text] at the cursor of the window's focused field, or deletes before it when null. */
internal fun typeKey(keyboard: View, text: CharSequence?) {
    val field = keyboard.rootView.findFocus() as? EditText ?: return
    val editable = field.text
    val start = minOf(field.selectionStart, field.selectionEnd).coerceAtLeast(0)
    val end = maxOf(field.selectionStart, field.selectionEnd).coerceAtLeast(0)
    if (text != null) {
        editable.replace(start, end, text)
    } else if (end > start) {
        editable.delete(start, end)
    } else if (start > 0) {
        editable.delete(start - 1, start)
    }
}
