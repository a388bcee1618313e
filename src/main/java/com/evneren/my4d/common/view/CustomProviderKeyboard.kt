package com.evneren.my4d.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The keyboard of the provider keys: its first three keys (primary, default, secondary) are
 * enabled from [viewModel]'s flags on [KeyboardViewModel.refresh]; each key types its label.
 */
class CustomProviderKeyboard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val viewModel = KeyboardViewModel()

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindKeys(this)
    }

    inner class KeyboardViewModel {
        val primaryEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
        val defaultEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
        val secondaryEnabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

        fun refresh() {
            setKeyEnabled(0, primaryEnabled.value)
            setKeyEnabled(1, defaultEnabled.value)
            setKeyEnabled(2, secondaryEnabled.value)
        }

        private fun setKeyEnabled(index: Int, enabled: Boolean?) {
            val key: View = getChildAt(index) ?: return
            key.isEnabled = enabled ?: true
        }
    }
}
