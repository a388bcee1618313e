/*
 * Maps each string to true if it holds at least one character; the mode field does not change the
 * answer.
 */
package app.auth2

import io.reactivex.rxjava3.functions.Function

class TextNotEmptyFilter(private val mode: Int) : Function<String, Boolean> {
    override fun apply(value: String): Boolean {
        return if (mode != 0) value.isNotEmpty() else value.isNotEmpty()
    }

    companion object {
        val MODE_ZERO = TextNotEmptyFilter(0)
        val MODE_ONE = TextNotEmptyFilter(1)
    }
}
