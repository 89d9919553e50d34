package io.mirilin.ecogenie.ui.main.device.detail.cam.fragment

import androidx.fragment.app.Fragment
import io.mirilin.ecogenie.ui.main.device.detail.cam.view.CamPlayerController
import io.mirilin.ecogenie.ui.main.device.detail.cam.view.CamVideoPlayer

/** Detail page of a camera: its videos, played in [videoPlayer]. */
class CamDetailFragment : Fragment() {
    lateinit var videoPlayer: CamVideoPlayer
    private val playbackController = CamPlayerController()

    /** The controls of the full-screen playback. */
    fun playbackController(): CamPlayerController = playbackController
}
