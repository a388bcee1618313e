/*
 * Kind 0 expects a String URL and passes it to the fragment's openUrl as both arguments. Every
 * other kind ignores the value and starts BlogActivity.
 */
package app.dialog

import android.content.Intent
import app.functions.ValueConsumer
import com.evneren.my4d.module.main.ui.activity.BlogActivity

class BlogConsumer(@JvmField val fragment: BetFragment, @JvmField val kind: Int) : ValueConsumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // A non-String value throws ClassCastException here.
                val url = value as String
                fragment.openUrl(url, url)
            }
            else -> {
                val intent = Intent(fragment.requireContext(), BlogActivity::class.java)
                fragment.startActivity(intent)
            }
        }
    }
}
