/*
 * Maps a string to whether it has at least one character, for RxJava chains; both kinds return the
 * same result, so NON_EMPTY and NON_EMPTY_ALT answer alike.
 */
package app.payment

import io.reactivex.rxjava3.functions.Function as Mapper

public class BlankCheckPredicate(private val kind: Int) : Mapper<String?, Boolean> {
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
        public val NON_EMPTY: BlankCheckPredicate = BlankCheckPredicate(0)

        public val NON_EMPTY_ALT: BlankCheckPredicate = BlankCheckPredicate(1)
    }
}
