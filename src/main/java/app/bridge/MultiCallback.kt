/*
 * Groups small helpers: a task continuation, a tab configuration strategy, and static helpers for
 * code checks, hash mixing and string building. Only onConfigureTab reads the stored kind.
 */
package app.bridge

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MultiCallback(val kind: Int) :
    SuccessContinuation<Any?, Any?>,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Ignores the incoming result and returns an already completed task whose value is null, so
     * any continuation chained after it also receives null.
     */
    override fun then(result: Any?): Task<Any?> =
        Tasks.forResult(null)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            3 -> {
            }
            else -> {}
        }
    }


    companion object {

        /**
         * Codes 1 to 3 map to false and codes 4 and 5 map to true. Any other code, including 0 and
         * negative values, throws instead of returning.
         */
        @JvmStatic
        fun checkCode(code: Int): Boolean {
            return when (code) {
                1 -> {
                    false
                }

                2 -> {
                    false
                }

                3 -> {
                    false
                }

                4 -> {
                    true
                }

                5 -> {
                    true
                }

                else -> throw NullPointerException()
            }
        }

        /**
         * Adds the string's hash to the seed before scaling. For example, seed 1, multiplier 31
         * and "a" (hash 97) give (1 + 97) * 31 = 3038. Int overflow wraps silently.
         */
        @JvmStatic
        fun hashCombine(seed: Int, multiplier: Int, next: String): Int =
            (seed + next.hashCode()) * multiplier

        @JvmStatic
        fun concat(left: String, right: String): String {
            return java.lang.StringBuilder(left).append(right).toString()
        }

        /**
         * Returns the builder itself rather than a string, so callers can keep appending.
         */
        @JvmStatic
        fun startBuilder(text: String): java.lang.StringBuilder {
            return java.lang.StringBuilder().append(text)
        }

    }
}
