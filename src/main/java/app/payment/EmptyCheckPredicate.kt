/*
 * Answers whether a string is non-empty, as an RxJava mapping; both kinds give the same result, so
 * NON_EMPTY and NON_EMPTY_ALT are interchangeable.
 */
package app.payment

import io.reactivex.rxjava3.functions.Function as Mapper

public class EmptyCheckPredicate(private val kind: Int) : Mapper<String?, Boolean> {
    override fun apply(value: String?): Boolean {
        when (this.kind) {
            0 -> {
                // Expects a non-null string; a null fails this cast and throws.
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
        public val NON_EMPTY: EmptyCheckPredicate = EmptyCheckPredicate(0)

        public val NON_EMPTY_ALT: EmptyCheckPredicate = EmptyCheckPredicate(1)
    }
}
