package app.random

/**
 * Returns a random Int number from the specified [range] using this random number generator.
 *
 * @throws IllegalArgumentException if the range is empty.
 */
public fun Random.nextInt(range: IntRange): Int {
    if (range.isEmpty())
        throw IllegalArgumentException("Cannot get random in empty range: $range")

    // range.last + 1 would overflow at Int.MAX_VALUE. In that case the range is shifted down by
    // one and 1 is added back. The full Int range falls through to nextInt().
    return if (range.last < Int.MAX_VALUE)
        nextInt(range.first, range.last + 1)
    else if (range.first > Int.MIN_VALUE)
        nextInt(range.first - 1, range.last) + 1
    else
        nextInt()
}
