package playback

/** Owns the [collector] whose queue a posted update changes. */
class QueueOwner(val collector: PlaybackCollector)
