package numberformat

import java.math.BigDecimal
import java.math.RoundingMode

/** This value rounded half up to [digits] decimals. */
fun Double.applyDigits(digits: Int): Double = roundTo(this, digits, RoundingMode.HALF_UP)

/** [value] rounded to [digits] decimals by [mode]. */
fun roundTo(value: Double, digits: Int, mode: RoundingMode): Double =
    BigDecimal.valueOf(value).setScale(digits, mode).toDouble()

/**
 * This number as an axis label with [digit] decimals, e.g. "12.34" → "12.3"; a value above
 * [maxValue] shows as [maxValue], and text that is no number is shown as it is.
 */
fun String.formatLabel(digit: Int, maxValue: Double): String {
    val value = toDoubleOrNull() ?: return this
    return "%.${digit}f".format(value.coerceAtMost(maxValue))
}
