package app.account

import io.reactivex.rxjava3.functions.Function as Mapper

/**
 * Maps a string to whether it is non-empty.
 */
object NonEmptyStringFilter : Mapper<String, Boolean> {
    /** The object itself, under the name callers read it by. */
    @JvmStatic val instance: NonEmptyStringFilter get() = this

    /**
     * Only a zero-length string maps to false; a string of spaces maps to true.
     */
    override fun apply(t: String) = t.isNotEmpty()

}
