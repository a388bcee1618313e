/*
 * Maps a string to whether it has at least one character, for RxJava chains; all three kinds
 * behave alike, so NON_EMPTY, NON_EMPTY_ALT and NON_EMPTY_LAST give the same answer.
 */
package app.payment

import io.reactivex.rxjava3.functions.Function as Mapper

class NonEmptyPredicate(private val kind: Int) : Mapper<String?, Boolean> {
    override fun apply(value: String?): Boolean {
        when (this.kind) {
            0 -> {
                // Expects a non-null string; a null fails the cast in every branch.
                value as String
                return value.isNotEmpty()
            }
            1 -> {
                value as String
                return value.isNotEmpty()
            }
            else -> {
                value as String
                return value.isNotEmpty()
            }
        }
    }

    companion object {
        public val NON_EMPTY: NonEmptyPredicate = NonEmptyPredicate(0)

        public val NON_EMPTY_ALT: NonEmptyPredicate = NonEmptyPredicate(1)

        public val NON_EMPTY_LAST: NonEmptyPredicate = NonEmptyPredicate(2)
    }
}
