package app.account

import io.reactivex.rxjava3.functions.Function as Mapper

/**
 * True only for strings of length one or more, so whitespace-only input still maps to true.
 */
object NonEmptyStringPredicate : Mapper<String, Boolean> {
    override fun apply(value: String): Boolean =
        value.isNotEmpty()
}
