package groupitems

/** Header row of a group; its rows are shown only while [expanded]. */
class GroupHeaderItem(groupId: Int, var expanded: Boolean = false) : ListItem(groupId)
