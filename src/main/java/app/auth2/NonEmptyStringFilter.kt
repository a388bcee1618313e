/*
 * Singleton Rx function returning true for any non-empty string.
 */
package app.auth2

import io.reactivex.rxjava3.functions.Function

object NonEmptyStringFilter : Function<String, Boolean> {
	override fun apply(value: String): Boolean = value.isNotEmpty()
}
