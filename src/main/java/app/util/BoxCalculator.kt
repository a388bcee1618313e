package app.util

/**
 * How many straight bets a box bet on a number covers: the number of distinct orderings of its
 * digits, n! over the product of k! for each digit repeated k times ("1234" gives 24, "1123" 12,
 * "1122" 6, "1112" 4, "1111" 1). An empty number covers none.
 */
object BoxCalculator {
    @JvmStatic
    fun combinationCount(number: String): Int {
        if (number.isEmpty()) return 0
        var count = factorial(number.length)
        number.groupingBy { it }.eachCount().values.forEach { count /= factorial(it) }
        return count.toInt()
    }

    private fun factorial(n: Int): Long = (2..n).fold(1L) { acc, i -> acc * i }
}
