package format

import java.math.BigDecimal
import java.math.RoundingMode

/** Decimal number formatting. */
object DecimalFormatter {
    /**
     * [value] with at least [minFractionDigits] and at most [maxFractionDigits] fraction digits,
     * trailing zeros beyond the minimum dropped: (0, 15, "2.5") → "2.5", (0, 15, "3.0") → "3".
     */
    fun formatDecimal(minFractionDigits: Int, maxFractionDigits: Int, value: String): String {
        var number = BigDecimal(value).setScale(maxFractionDigits, RoundingMode.HALF_UP).stripTrailingZeros()
        if (number.scale() < minFractionDigits) number = number.setScale(minFractionDigits)
        return number.toPlainString()
    }
}
