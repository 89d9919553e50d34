package io.mirilin.ecogenie.ui.main.home.search

/** A past search tapped: kind 0 on the full history page, 1 on the search page; both search it again. */
class PostSearchCallback(val target: Any, val kind: Int) : (String) -> Unit {
    override fun invoke(keyword: String) {
        when (kind) {
            0 -> (target as PostSearchAllHistoryFragment).search(keyword)
            else -> (target as PostSearchFragment).search(keyword)
        }
    }
}
