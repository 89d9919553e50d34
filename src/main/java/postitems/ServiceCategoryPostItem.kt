package postitems

/** The row of a post about a category of services. */
data class ServiceCategoryPostItem(override val id: String, override val title: String) : PostItem()
