package seek

/** A track's sample table: its [timescale] (units a second) and [sampleCount]. */
class ViewHolderStatusSwitchMap(val timescale: Long, val sampleCount: Int)
