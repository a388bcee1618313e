package app.account

import app.functions.Mapper

/**
 * Same test as NonEmptyStringPredicate: a string made only of spaces still maps to true.
 */
object NonEmptyTextPredicate : Mapper<String, Boolean> {
    override fun apply(value: String): Boolean =
        value.isNotEmpty()
}
