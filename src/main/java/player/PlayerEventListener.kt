/*
 * Receives a player's changes through one callback for each kind of change.
 */
package player

import com.google.android.exoplayer2.metadata.Metadata
import state.PlayerState
import track.TrackInfo

/** Told of the changes of a player. */
interface PlayerEventListener {
    fun onSettingsChanged(settings: PlaybackSettings)

    fun onTrackInfoChanged(info: TrackInfo)

    /**
     * Items come as List<*>, so an implementation checks element types itself.
     */
    fun onItemsChanged(items: List<*>)

    fun onStateChanged(state: PlayerState)

    fun onMetadata(metadata: Metadata)
}
