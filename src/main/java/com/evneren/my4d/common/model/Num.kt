package com.evneren.my4d.common.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * A number from the server, kept as the decimal it was sent as, so toString gives back its text
 * (100 stays "100", 12.50 stays "12.50"). NumAdapter reads it from a JSON number or numeric string.
 */
@Parcelize
class Num(val value: BigDecimal) : Number(), Parcelable, Comparable<Num> {

    constructor(value: Number) : this(BigDecimal(value.toString()))

    override fun toByte(): Byte = value.toByte()
    override fun toShort(): Short = value.toShort()
    override fun toInt(): Int = value.toInt()
    override fun toLong(): Long = value.toLong()
    override fun toFloat(): Float = value.toFloat()
    override fun toDouble(): Double = value.toDouble()

    override fun compareTo(other: Num): Int = value.compareTo(other.value)

    /** The range from this value to [other], e.g. a min and max amount to test an input against. */
    operator fun rangeTo(other: Num): ClosedFloatingPointRange<Double> = toDouble()..other.toDouble()

    override fun equals(other: Any?): Boolean = other is Num && compareTo(other) == 0
    override fun hashCode(): Int = value.stripTrailingZeros().hashCode()
    override fun toString(): String = value.toPlainString()
}
