package app.account

import io.reactivex.rxjava3.functions.Function as Mapper

/**
 * True only for strings of length one or more, so whitespace-only input still maps to true.
 */
object NonEmptyStringPredicate : Mapper<String, Boolean> {
    /** The object itself, under the name callers read it by. */
    @JvmStatic val instance: NonEmptyStringPredicate get() = this
    override fun apply(value: String): Boolean =
        value.isNotEmpty()
}
