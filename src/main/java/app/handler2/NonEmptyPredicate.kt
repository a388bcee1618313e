/*
 * Maps a String to whether it is non-empty; other inputs throw.
 */
package app.handler2

import io.reactivex.rxjava3.functions.Function

object NonEmptyPredicate : Function<Any?, Any> {
    override fun apply(t: Any?): Any {
        val it = t as String
        return it.isNotEmpty()
    }
}
