package links

import io.mirilin.ecogenie.ui.extension.LinkBehavior

/** The link a post row opens: its [url] and how it is opened. */
class LinkTag(val url: String, val behavior: LinkBehavior)
