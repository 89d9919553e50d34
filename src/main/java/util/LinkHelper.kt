package util

import android.view.View
import io.mirilin.ecogenie.ui.extension.LinkBehavior

/** Binds links to views and opens them. */
object LinkHelper {
    /** A link as bound to a view's tag. */
    class Link(val behavior: LinkBehavior, val url: String)

    /** Makes [view] hold the link to [url] and tell [listener] of its clicks. */
    fun bind(view: View, behavior: LinkBehavior, url: String, listener: View.OnClickListener) {
        view.tag = Link(behavior, url)
        view.setOnClickListener(listener)
    }

    /** Opens the link bound to [view]; only system-browser links open here, others are left to their screens. */
    fun open(view: View) {
        val link = view.tag as? Link ?: return
        if (link.behavior == LinkBehavior.SystemBrowser) {
            AppHelpers.openInBrowser(view.context, link.url)
        }
    }
}
