package app.handler2

import C6.d_2

object NonEmptyPredicate : d_2<Any?, Any> {
    /**
     * Returns true only for non-empty strings. Null or non-String input throws.
     */
    override fun apply(t: Any?): Any {
        val it = t as String
        return it.isNotEmpty()
    }
}
