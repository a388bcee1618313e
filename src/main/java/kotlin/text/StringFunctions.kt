/*
 * Wraps String prefix, suffix, equality and region checks. The case-sensitive path uses the plain
 * String call, and the case-insensitive path goes through the shared region comparison h. i builds
 * a copy with every match of oldValue replaced.
 */
package kotlin.text

public open class m_2 : StringsKt__StringNumberConversionsKt() {
    public companion object {
        @JvmStatic
        public fun f(s: String, suffix: String, ignoreCase: Boolean): Boolean {
            // The suffix is compared at offset s.length - suffix.length. When the suffix is longer
            // than s, that offset is negative and regionMatches returns false.
            return if (if (!ignoreCase) s.endsWith(suffix) else h(s.length - suffix.length, 0, suffix.length, s, suffix, true)) true else false
        }

        @JvmStatic
        public fun g(s: String?, other: String?, ignoreCase: Boolean): Boolean = if (s == null) other == null else s.equals(other, ignoreCase)

        @JvmStatic
        public fun h(toIndex: Int, otherOffset: Int, length: Int, s: String, other: String, ignoreCase: Boolean): Boolean = if (!ignoreCase) s.regionMatches(toIndex, other, otherOffset, length) else s.regionMatches(toIndex, other, otherOffset, length, ignoreCase = ignoreCase)

        @JvmStatic
        public fun i(s: String, oldValue: String, newValue: String): String {
            var occurrence = StringsKt__StringsKt.l(0, s, oldValue, false)
            if (occurrence < 0) {
                return s
            }
            val oldLength = oldValue.length
            // An empty search value still has to move the search forward
            val step = oldLength.coerceAtLeast(1)
            // The capacity fits one replacement, e.g. 5 for "a-b-c" with "-" replaced by "+", and
            // the builder grows as more matches follow. Because oldValue fits in s, a negative sum
            // can only mean Int overflow.
            val capacity = s.length - oldLength + newValue.length
            if (capacity < 0) {
                throw OutOfMemoryError()
            }
            val builder = StringBuilder(capacity)
            var copyFrom = 0
            do {
                // Each pass copies the text from copyFrom up to the match, then newValue, and
                // copyFrom then skips past the replaced characters.
                builder.append(s, copyFrom, occurrence).append(newValue)
                copyFrom = occurrence + oldLength
                if (occurrence >= s.length) {
                    break
                }
                occurrence = StringsKt__StringsKt.l(occurrence + step, s, oldValue, false)
            } while (occurrence > 0)
            return builder.append(s, copyFrom, s.length).toString()
        }

        @JvmStatic
        public fun j(s: String, startIndex: Int, prefix: String, ignoreCase: Boolean): Boolean = if (!ignoreCase) s.startsWith(prefix, startIndex) else h(startIndex, 0, prefix.length, s, prefix, ignoreCase)

        @JvmStatic
        public fun k(s: String, prefix: String, ignoreCase: Boolean): Boolean = if (!ignoreCase) s.startsWith(prefix) else h(0, 0, prefix.length, s, prefix, ignoreCase)
    }
}
