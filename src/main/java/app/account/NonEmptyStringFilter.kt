package app.account

import io.reactivex.rxjava3.functions.Function as Mapper

/**
 * Maps a string to whether it is non-empty.
 */
object NonEmptyStringFilter : Mapper<String, Boolean> {

    /**
     * Only a zero-length string maps to false; a string of spaces maps to true.
     */
    override fun apply(t: String) = t.isNotEmpty()

}
