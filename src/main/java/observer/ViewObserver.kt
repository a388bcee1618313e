package observer

import app.functions.ValueConsumer
import com.evneren.my4d.module.main.ui.activity.ChangeLanguageActivity

/**
 * Screen outputs shown on a screen's views; kind 1: the language list of ChangeLanguageActivity
 * into its adapter.
 */
class ViewObserver(private val target: Any, private val kind: Int) : ValueConsumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            else -> (target as ChangeLanguageActivity).adapter.value?.replaceData(value as ArrayList<Any?>)
        }
    }
}
