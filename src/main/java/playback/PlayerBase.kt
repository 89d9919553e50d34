package playback

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

/** The app's player: an ExoPlayer [Player] with short names for its track parameters and timeline. */
interface PlayerBase : Player {
    fun trackParameters(): TrackSelectionParameters = trackSelectionParameters

    fun setTrackParameters(parameters: TrackSelectionParameters) {
        trackSelectionParameters = parameters
    }

    fun timeline(): Timeline = currentTimeline
}
