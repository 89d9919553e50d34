/*
 * Changes accumulate on a builder seeded from the given parameters by buildUpon, which leaves that
 * object as it was; build returns the new parameters.
 */
package trackselection

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

/** Edits a player's track selection parameters. */
class TrackParametersBuilder(parameters: TrackSelectionParameters) {
    private val builder = parameters.buildUpon()

    fun clearOverridesOfType(trackType: Int) {
        builder.clearOverridesOfType(trackType)
    }

    fun enableTrackType(trackType: Int) {
        // Clears only the disabled flag; overrides for the type stay.
        builder.setTrackTypeDisabled(trackType, false)
    }

    /** Turns text tracks (subtitles) off. */
    fun resetTextSelection() {
        builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
    }

    fun build(): TrackSelectionParameters = builder.build()
}
