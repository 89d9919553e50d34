package io.mirilin.ecogenie.ui.main.home.entry.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that folds its text after [foldLines] lines and ends the last kept line with "... "
 * and a tappable [expandText] in [expandTextColor].
 */
class FoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    var foldLines: Int = 2

    var expandText: String = "More"

    var expandTextColor: Int = android.R.color.holo_blue_dark

    /**
     * How many characters (zero or less) the cut moves back from the end of the last kept line,
     * whose visible text is [lastLine], so that it and "... [expandText]" fit the view's width.
     */
    fun startIndexDiff(lastLine: String): Int {
        val available = width - totalPaddingLeft - totalPaddingRight
        var kept = lastLine.length
        while (kept > 0 && paint.measureText(lastLine.substring(0, kept) + "... " + expandText) > available) {
            kept--
        }
        return kept - lastLine.length
    }
}
