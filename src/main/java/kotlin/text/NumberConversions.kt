package kotlin.text

public open class l_2 : k_2() {
    public companion object {
        @JvmStatic
        public fun d(s: String): Boolean {
            var index = 0
            var endIndex = s.length - 1

            // Characters at or below a space count as whitespace at both ends. An empty or blank
            // string returns false.
            while (index <= endIndex && s[index] <= ' ') {
                index++
            }

            if (index > endIndex) {
                return false
            }

            while (endIndex > index && s[endIndex] <= ' ') {
                endIndex--
            }

            // One leading sign is allowed, but a lone sign returns false.
            if (s[index] == '+' || s[index] == '-') {
                index++
            }

            if (index > endIndex) {
                return false
            }

            var digitIndex = index
            val hasKotlinBinaryExponent: Boolean
            val hasHexExponent: Boolean

            // A lone 0, signed or not, is already a complete number.
            if (s[index] == '0') {
                val afterZero = index + 1
                if (afterZero > endIndex) {
                    return true
                }
                // OR-ing with 0x20 folds upper case into lower, so both x and X open the
                // hexadecimal branch.
                val isHexPrefix = (s[afterZero].code or 0x20) == 'x'.code
                if (isHexPrefix) {
                    digitIndex = afterZero + 1
                    index = digitIndex
                    var c: Char
                    while (index <= endIndex) {
                        c = s[index]
                        // The first test accepts 0 to 9 and the second accepts a to f in either
                        // case. Any other character ends the run of hex digits.
                        if ((c.code - 48 and 0xFFFF) < 10) {
                            index++
                        } else if (((c.code or 0x20) - 97 and 0xFFFF) >= 6) {
                            break
                        } else {
                            index++
                        }
                    }

                    val hasIntegerHexDigits = digitIndex != index
                    if (index <= endIndex) {
                        if (s[index] == '.') {
                            index++
                            digitIndex = index
                            while (index <= endIndex) {
                                c = s[index]
                                if ((c.code - 48 and 0xFFFF) < 10) {
                                    index++
                                } else if (((c.code or 0x20) - 97 and 0xFFFF) >= 6) {
                                    break
                                } else {
                                    index++
                                }
                            }
                            // This flag records whether any hex digits followed the point.
                            hasHexExponent = digitIndex != index
                        } else {
                            hasHexExponent = false
                        }
                        digitIndex = if (!hasIntegerHexDigits && !hasHexExponent) -1 else index
                    } else {
                        digitIndex = -1
                    }

                    // Hex input must reach a p exponent. "0x1A" runs out of digits at the end of
                    // the string and returns false. At least one integer or fraction digit is also
                    // required, so "0x.p1" fails.
                    if (digitIndex == -1 || digitIndex > endIndex) {
                        return false
                    }

                    index = digitIndex
                    hasKotlinBinaryExponent = true
                } else {
                    hasKotlinBinaryExponent = false
                }
            } else {
                hasKotlinBinaryExponent = false
            }

            if (!hasKotlinBinaryExponent) {
                while (digitIndex <= endIndex) {
                    val c = s[digitIndex]
                    if ((c.code - 48 and 0xFFFF) < 10) {
                        digitIndex++
                    } else {
                        break
                    }
                }

                // Trace "12.5f": the integer digits stop at the point (index 2) and the fraction
                // digits stop at f (index 4). That is not past endIndex (4), so the suffix check
                // below decides, and the result is true.
                val hasDecimalIntegerDigits = index != digitIndex
                if (digitIndex > endIndex) {
                    index = digitIndex
                } else {
                    val hasDecimalFractionDigits: Boolean
                    if (s[digitIndex] == '.') {
                        index = digitIndex + 1
                        digitIndex = index
                        while (digitIndex <= endIndex) {
                            val c = s[digitIndex]
                            if ((c.code - 48 and 0xFFFF) < 10) {
                                digitIndex++
                            } else {
                                break
                            }
                        }
                        hasDecimalFractionDigits = index != digitIndex
                        index = digitIndex
                    } else {
                        index = digitIndex
                        hasDecimalFractionDigits = false
                    }

                    if (!hasDecimalIntegerDigits && !hasDecimalFractionDigits) {
                        // With no digits at all, only NaN (exactly three characters left) or
                        // Infinity (exactly eight) can pass. Even then it passes only when the
                        // call at the current index returns that same index.
                        val literal = when {
                            endIndex == index + 2 -> "NaN"
                            endIndex == index + 7 -> "Infinity"
                            else -> null
                        }

                        index = if (
                            literal == null ||
                            StringsKt__StringsKt.l(index, s, literal, false) != index
                        ) {
                            -1
                        } else {
                            endIndex + 1
                        }
                    }
                }

                if (index == -1) {
                    return false
                }

                if (index > endIndex) {
                    return true
                }
            }

            // After the number comes the exponent marker, p for hex and e for decimal, in either
            // case. Otherwise the only thing allowed is a final f or d suffix.
            val marker = s[index].code or 0x20
            var expectedMarker = if (hasKotlinBinaryExponent) 'p'.code else 'e'.code
            index++

            if (marker == expectedMarker) {
                if (index > endIndex) {
                    return false
                }

                var exponentIndex = index
                // The exponent may be signed, but a sign with nothing after it returns false.
                if (s[index] == '+' || s[index] == '-') {
                    exponentIndex = index + 1
                    if (exponentIndex > endIndex) {
                        return false
                    }
                }

                index = exponentIndex
                while (index <= endIndex) {
                    val c = s[index]
                    if ((c.code - 48 and 0xFFFF) < 10) {
                        index++
                    } else {
                        break
                    }
                }

                if (index > endIndex) {
                    return true
                }

                // After the exponent digits at most one character may remain, and it must be an f
                // or d suffix. For example, "1e5d" reaches index 3, equal to endIndex, finds d,
                // and is accepted.
                return if (index == endIndex) {
                    expectedMarker = s[index].code or 0x20
                    expectedMarker == 'f'.code || expectedMarker == 'd'.code
                } else {
                    false
                }
            }

            // A marker that is not the exponent counts only as a suffix, only on decimal input and
            // only as the last character. Hex input without p therefore fails here.
            return !hasKotlinBinaryExponent &&
                (marker == 'f'.code || marker == 'd'.code) &&
                index > endIndex
        }

        @JvmStatic
        public fun e(s: String): Double? {
            return if (d(s)) {
                try {
                    s.toDouble()
                } catch (e: NumberFormatException) {
                    null
                }
            } else {
                null
            }
        }
    }
}
