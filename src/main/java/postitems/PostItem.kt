package postitems

/** A row of a posts list. */
sealed class PostItem {
    abstract val id: String
    abstract val title: String
}
