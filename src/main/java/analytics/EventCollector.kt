package analytics

import com.google.android.exoplayer2.PlaybackException

/** Collects the playback analytics of a session, such as its last [playbackError]. */
class EventCollector : EventListener {
    var playbackError: PlaybackException? = null
}
