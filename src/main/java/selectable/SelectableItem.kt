package selectable

/** One row of a single-choice list: its label and whether it is ticked. */
class SelectableItem(val text: String, var checked: Boolean = false)
