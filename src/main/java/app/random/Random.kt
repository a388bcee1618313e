package app.random

import app.platform.PlatformRandom
import app.sdk.SdkPlatform
import java.io.Serializable

abstract class Random {
    /** Returns an Int number from a uniform distribution over ints. */
    open fun nextInt(): Int = nextBits(32)

    /**
     * Returns [bitCount] random bits in the lowest bits of an Int.
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns the next random number greater than or equal to [from]
     * and less than [until], drawn from this random number generator's sequence.
     *
     * @param from the inclusive lower bound of the random number returned.
     * @param until the exclusive upper bound of the random number returned.
     * @throws IllegalArgumentException if [from] is greater than or equal to [until].
     */
    open fun nextInt(from: Int, until: Int): Int {
        require(until > from) { "Random range is empty: [$from, $until)." }
        val n = until - from
        // A negative n means until - from overflowed. Int.MIN_VALUE is the span 2^31, a power of
        // two; any other negative n is a span wider than Int can hold.
        if (n > 0 || n == Int.MIN_VALUE) {
            if ((n and -n) == n) {  // n is a power of 2
                // Draws exactly log2(n) bits. For n = 8 that is 31 - 28 = 3 bits (0..7); for n =
                // Int.MIN_VALUE it is 31 bits.
                val bits = nextBits(31 - Integer.numberOfLeadingZeros(n))
                return bits + from
            } else {
                while(true) {
                    // Drops the sign bit so bits is in 0..Int.MAX_VALUE and bits % n is never
                    // negative.
                    val bits = this.nextInt() ushr 1
                    val v = bits % n
                    // reject values from the incomplete last bucket
                    if ((n - 1) + (bits - v) >= 0) {
                        return v + from
                    }
                }
            }
        }
        // The span is wider than Int.MAX_VALUE, so more than half of all Ints fall in range and
        // this loop usually ends within a draw or two.
        while(true) {
            val v = this.nextInt()
            if (v in from until until) {
                return v
            }
        }
    }

    companion object : Random(), Serializable {
        /**
         * A null SDK version selects PlatformRandom, the same as version 34 and above.
         */
        private val implementation: JavaRandomBase = if (SdkPlatform.SdkVersion.sdkVersion?.let { it < 34 } == true) {
            LegacyRandom()
        } else {
            PlatformRandom(0)
        }
        override fun nextBits(bitCount: Int): Int = implementation.nextBits(bitCount)
        override fun nextInt(): Int = implementation.nextInt()
        /**
         * All three calls go to implementation, so the base-class range logic never runs for the
         * companion.
         */
        override fun nextInt(from: Int, until: Int): Int = implementation.nextInt(from, until)

        object Serialized : Serializable {
            private const val serialVersionUID: Long = 0
            private fun readResolve(): Any = Random
        }
        /**
         * Serializing writes Serialized, and its readResolve returns the companion, so
         * deserializing never creates a second instance.
         */
        private fun writeReplace(): Any = Serialized
        fun nextIntUpTo(i: Int): Int = implementation.javaRandom.nextInt(i)
    }
}
