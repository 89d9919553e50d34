package player

/** The player's playback [speed]. */
data class PlaybackSettings(val speed: Float)
