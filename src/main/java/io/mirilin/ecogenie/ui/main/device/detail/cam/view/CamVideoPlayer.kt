/*
 * Hosts an ExoPlayer and a loading spinner in one layout. setVideo loads and prepares a source,
 * setPlaying starts or pauses it, and stopPlayback or resetPlayer end it.
 */
package io.mirilin.ecogenie.ui.main.device.detail.cam.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import player.AspectRatio

/** Plays a camera video, with a loading spinner over it. */
class CamVideoPlayer(context: Context) : FrameLayout(context) {
    private val exoPlayer = ExoPlayer.Builder(context).build()
    private val loading = ProgressBar(context).also { addView(it) }

    /**
     * Each player builds its own controller and binds it to itself when constructed, so
     * controller.player points back to this view.
     */
    val controller = CamPlayerController().also { it.bind(this) }

    var aspectRatio: AspectRatio? = null
        private set

    /** Whether the play button shows the playing state. */
    var playingState = false
        private set

    fun setShowLoading(show: Boolean) {
        loading.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun stopPlayback() {
        exoPlayer.stop()
    }

    fun resetPlayer() {
        exoPlayer.clearMediaItems()
    }

    fun setVideo(source: MediaSource, ratio: AspectRatio) {
        aspectRatio = ratio
        exoPlayer.setMediaSource(source)
        // prepare only starts loading. Playback begins once setPlaying(true) sets playWhenReady,
        // so the order of the two calls decides when it plays.
        exoPlayer.prepare()
    }

    fun setPlaying(playing: Boolean) {
        exoPlayer.playWhenReady = playing
    }

    /**
     * Only records the play button's flag and leaves the ExoPlayer untouched, unlike setPlaying.
     */
    fun setPlayingState(playing: Boolean) {
        playingState = playing
    }
}
