/*
 * r returns the first n characters of s, or the whole string when n is larger than its length; a
 * negative n throws IllegalArgumentException.
 */
package kotlin.text

public open class r_2 : q_2() {
    public companion object {
        @JvmStatic
        public fun r(n: Int, s: String): String {
            require(n >= 0) { "Requested character count $n is less than zero." }
            return s.substring(0, n.coerceAtMost(s.length))
        }
    }
}
