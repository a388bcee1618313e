package app.account

import io.reactivex.rxjava3.functions.Function as Mapper

/**
 * Same test as NonEmptyStringPredicate: a string made only of spaces still maps to true.
 */
object NonEmptyTextPredicate : Mapper<String, Boolean> {
    /** The object itself, under the name callers read it by. */
    @JvmStatic val instance: NonEmptyTextPredicate get() = this
    override fun apply(value: String): Boolean =
        value.isNotEmpty()
}
