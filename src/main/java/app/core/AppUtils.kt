/*
 * Converts dp to pixels through the context's display metrics, truncating toward zero, and ranks a
 * version name against the fixed 1.13.0.
 */
package app.core

import android.content.Context
import android.util.TypedValue

class AppUtils(
    private val context: Context,
) {
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    companion object {
        /**
         * Returns 1 if the name is newer than 1.13.0, -1 if older, else 0, comparing parts as
         * integers from left to right. When all shared parts tie but the lengths differ, the
         * longer list counts as newer, so "1.14" gives 1 and "1.13" gives -1. A non-numeric part
         * makes Integer.parseInt throw NumberFormatException.
         */
        fun compareVersionNames(newVersionName: String): Int {
            val oldVersionNames = "1.13.0".split("\\.".toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()
            val newVersionNames = newVersionName.split("\\.".toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()

            var diff = 0

            for (i in 0 until oldVersionNames.size.coerceAtMost(newVersionNames.size)) {
                val oldPart = Integer.parseInt(oldVersionNames[i])
                val newPart = Integer.parseInt(newVersionNames[i])
                if (oldPart < newPart) {
                    diff = 1
                    break
                } else if (oldPart > newPart) {
                    diff = -1
                    break
                }
            }

            if (diff == 0 && oldVersionNames.size != newVersionNames.size) {
                diff = if (oldVersionNames.size > newVersionNames.size) -1 else 1
            }

            return diff
        }
    }
}
