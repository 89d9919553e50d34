package dimension

import android.content.res.Resources
import android.util.TypedValue

object DimensionUtils {
    /** [value] dp in pixels of this device's screen. */
    fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)
}
