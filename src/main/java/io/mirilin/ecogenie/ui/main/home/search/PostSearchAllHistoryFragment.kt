package io.mirilin.ecogenie.ui.main.home.search

import androidx.fragment.app.Fragment

/** All past searches of the posts. */
class PostSearchAllHistoryFragment : Fragment() {
    /** The keyword searched last. */
    var keyword: String? = null
        private set

    fun search(keyword: String) {
        this.keyword = keyword
    }
}
