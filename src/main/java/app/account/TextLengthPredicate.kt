/*
 * Maps a string to true when its length is above zero. Every type value, including all three
 * shared instances, applies the same test, so whitespace-only strings pass.
 */
package app.account

import io.reactivex.rxjava3.functions.Function as Mapper

class TextLengthPredicate(private val type: Int) : Mapper<String, Boolean> {

    companion object {
        @JvmField
        val LENGTH_ONE = TextLengthPredicate(0)
        @JvmField
        val LENGTH_TWO = TextLengthPredicate(1)
        @JvmField
        val LENGTH_THREE = TextLengthPredicate(2)
    }

    override fun apply(value: String) =
        when (type) {
            0 -> value.length > 0
            1 -> value.length > 0
            else -> value.length > 0
        }
}
