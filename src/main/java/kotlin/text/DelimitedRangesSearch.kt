/*
 * Finds the first position at or after startIndex where any string in a occurs in the sequence,
 * and returns that position with the matched string's length, or null. b is passed on as the
 * ignoreCase flag.
 */
package kotlin.text

import kotlin.ranges.IntRange

public class o_2(
    @JvmField val a: List<String>,
    @JvmField val b: Boolean
) : Function2<CharSequence, Int, Pair<Int, Int>?> {
    override operator fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val strings = a
        val ignoreCase = b
        var pair: Pair<Int, String>? = null

        // A single case-sensitive candidate goes through the direct search call. Every other case
        // uses the position-by-position scan.
        if (!ignoreCase && strings.size == 1) {
            val string = strings.single()
            val index = StringsKt.w(sequence, string, startIndex, 4)
            if (index >= 0) {
                pair = Pair(index, string)
            }
        } else {
            // A negative start is clamped to 0. The range includes sequence.length, so the
            // position just after the last character is also tried.
            val indices = IntRange(startIndex.coerceAtLeast(0), sequence.length)
            val last = indices.last
            val step = indices.step
            var index = indices.first
            if (step > 0 && index <= last || step < 0 && last <= index) {
                while (true) {
                    val matchingString = if (sequence is String) {
                        // At each position the first candidate in list order wins, not the
                        // longest. For "xab" from 0, ["ab","a"] gives (1, 2), while ["a","ab"]
                        // gives (1, 1).
                        strings.firstOrNull { m_2.h(0, index, it.length, it, sequence, ignoreCase) }
                    } else {
                        strings.firstOrNull { StringsKt__StringsKt.o(it, 0, sequence, index, it.length, ignoreCase) }
                    }
                    if (matchingString != null) {
                        pair = Pair(index, matchingString)
                        break
                    }
                    if (index == last) {
                        break
                    }
                    index += step
                }
            }
        }

        if (pair == null) {
            return null
        } else {
            return Pair(pair.first, pair.second.length)
        }
    }
}
