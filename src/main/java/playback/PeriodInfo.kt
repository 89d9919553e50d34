package playback

/** The period the player is in: its uid in the timeline. */
class PeriodInfo(val uid: Any)
