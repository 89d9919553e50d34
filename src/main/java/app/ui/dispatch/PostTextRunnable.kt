package app.ui.dispatch

import android.widget.TextView

/**
 * Posted text change: kind 0 puts [text] into [target].
 */
class PostTextRunnable(val kind: Int, val target: TextView, val text: String) : Runnable {
    override fun run() {
        when (kind) {
            0 -> target.text = text
        }
    }
}
