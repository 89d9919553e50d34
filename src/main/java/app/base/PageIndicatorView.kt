package app.base

import android.content.Context
import android.view.View

/**
 * Dots under a pager, one per page after the first; [selectedPosition] -1 selects none.
 * [scrollAction] is run again whenever the indicator is laid out anew.
 */
class PageIndicatorView(context: Context) : View(context) {
    var scrollAction: (() -> Unit)? = null
    var selectedPosition = -1
        private set

    fun select(position: Int) {
        selectedPosition = position
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scrollAction?.invoke()
    }
}
