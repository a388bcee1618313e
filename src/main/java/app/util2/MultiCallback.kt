/*
 * Pairs static helpers for string building, a linear offset and parcel writing with a class that
 * implements both ValueConsumer and the tab configuration callback. In accept, kind selects the
 * branch that runs.
 */
package app.util2

import app.functions.ValueConsumer

import android.os.Parcel

import androidx.fragment.app.Fragment

import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator




/**
 * One class serving several callback interfaces; [kind] picks the behaviour where it differs.
 */
class MultiCallback(val kind: Int) : ValueConsumer<Any>,
    TabLayoutMediator.TabConfigurationStrategy {

    companion object {
        @JvmStatic
        fun scaleOffset(a: Float, b: Float, c: Float, d: Float): Float {
            // Shifts d by a minus b, scaled by c; for a=5, b=3, c=2 and d=1 it gives 1 + 2 * 2 =
            // 5.
            return d + (a - b) * c
        }

        @JvmStatic
        fun appendLong(a: String, b: Long): String {
            return a + b
        }

        @JvmStatic
        fun appendFragment(a: String, b: Fragment?, c: String?): String {
            // A null fragment or a null c becomes the text null in the result, and a fragment
            // contributes its toString.
            return a + b + c
        }

        @JvmStatic
        fun concatFive(a: String, b: String?, c: String?, d: String?, e: String?): String {
            return a + b + c + d + e
        }

        @JvmStatic
        fun writeIntAndBoolean(parcel: Parcel, a: Int, b: Boolean?) {
            parcel.writeInt(a)
            // The Boolean is written after a as the int 1 or 0, and a null b throws
            // NullPointerException.
            parcel.writeInt(if (b!!) 1 else 0)
        }

        @JvmStatic
        fun appendAll(sb: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
            sb.append(a)
            sb.append(b)
            sb.append(c)
            sb.append(d)
        }

    }

    override fun accept(value: Any) {
        when (kind) {
            1 -> CyraDexActivity.defaultIndex
            else -> Unit
        }
    }


    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
