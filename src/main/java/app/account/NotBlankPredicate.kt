/*
 * Maps a string to true when it has at least one character, so whitespace-only text passes, and
 * both shared instances give the same result.
 */
package app.account

import io.reactivex.rxjava3.functions.Function as Mapper

class NotBlankPredicate(private val type: Int) : Mapper<String, Boolean> {

    override fun apply(p0: String): Boolean {
        return p0.length > 0
    }

    companion object {
        @JvmField
        val NON_EMPTY = NotBlankPredicate(0)
        @JvmField
        val NON_EMPTY_ALT = NotBlankPredicate(1)
    }
}
