package checklist

import io.mirilin.ecogenie.ui.devicesetup.ecn.CheckState

/** A row of a tick list. */
class CheckItem(val name: String, var state: CheckState = CheckState.UNCHECKED)
