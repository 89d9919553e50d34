package explore

/** The "show all" row. */
object ExploreMoreItem : ExploreItem()
