package postitems

/** The row of a post about one service. */
data class ServiceDetailPostItem(override val id: String, override val title: String) : PostItem()
