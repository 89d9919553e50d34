package media

/** Identifies a media period of the playback queue by its index in the timeline. */
data class PeriodId(val periodIndex: Int)
