package span

import android.text.Spannable
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/** Styles parts of a text. */
object ViewStyler {
    /** Makes [start]..[end] of [text] tappable: a tap runs [onClick] with the tapped view. */
    fun setClickableSpan(text: Spannable, start: Int, end: Int, onClick: (Any?) -> Any?, flags: Int) {
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick(widget)
            }
        }, start, end, flags)
    }

    fun setTextColor(text: Spannable, color: Int, start: Int, end: Int) {
        text.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
