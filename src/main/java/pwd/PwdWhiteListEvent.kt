package pwd

/** A device picked on the power board's white list: its uuid. */
class PwdWhiteListEvent(val item: String)
