package linkpage

/** A help link picked from a list; [index] is the LinkPageURL ordinal. */
class LinkPageSelection(val index: Int)
