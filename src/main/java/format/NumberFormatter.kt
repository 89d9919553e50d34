package format

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Formats the numbers the charts and cards show. */
object NumberFormatter {
    /** [value] with grouping and at most two decimals: 4.0 gives "4", 1234.567 gives "1,234.57". */
    fun format(value: Double): String =
        DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.HALF_UP }.format(value)

    /**
     * [value] kept within [min]..[max] and shown with [digits] decimals, followed by [unit] when
     * given: 23.6f with 0 digits gives "24".
     */
    fun formatDecimal(value: Float, digits: Int, max: Double, min: Double, unit: String?): String {
        val clamped = value.toDouble().coerceIn(min, max)
        val text = String.format(Locale.US, "%.${digits}f", clamped)
        return if (unit == null) text else "$text$unit"
    }
}
