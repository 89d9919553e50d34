package app.ui.dispatch

import android.view.View

/** Told of a click on a view. */
fun interface ViewClickListener {
    fun onClick(view: View)
}
