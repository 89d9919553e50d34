package searchhistory

import io.mirilin.ecogenie.ui.main.home.search.PostSearchCallback

/** Holds what a tap on a past search runs. */
class ListenerHolder {
    var listener: PostSearchCallback? = null
}
