package app.auth2

import C6.d_2

/**
 * Shared single instance that returns true for non-empty text and false otherwise.
 */
object NonEmptyStringFilter : d_2<String, Boolean> {
	override fun apply(value: String): Boolean = value.isNotEmpty()
}
