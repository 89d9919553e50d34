package stringinput

/** A text choice; [onSelect] receives the chosen string. */
class StringInputModel(var onSelect: ((String) -> Unit)? = null)
