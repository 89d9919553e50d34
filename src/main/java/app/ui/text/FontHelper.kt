package app.ui.text

import android.graphics.Typeface
import android.widget.TextView

/** Text styling helpers. */
object FontHelper {
    /** Sets the app's font family (sans-serif) on [view], keeping the weight its style gave it. */
    fun applyFont(view: TextView) {
        view.typeface = Typeface.create("sans-serif", view.typeface?.style ?: Typeface.NORMAL)
    }
}
