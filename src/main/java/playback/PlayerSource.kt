package playback

import com.google.android.exoplayer2.source.MediaSource

/** A camera video ready to be played. */
class PlayerSource(val mediaSource: MediaSource)
