package io.mirilin.ecogenie.ui.main.home.search

import androidx.fragment.app.Fragment

/** Search field of the posts. */
class PostSearchFragment : Fragment() {
    /** The keyword searched last. */
    var keyword: String? = null
        private set

    fun search(keyword: String) {
        this.keyword = keyword
    }
}
