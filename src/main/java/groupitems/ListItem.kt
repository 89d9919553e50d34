package groupitems

/** A row of a grouped list; rows of one group share [groupId]. */
open class ListItem(val groupId: Int)
