package io.mirilin.ecogenie.ui.main.device.detail.cam.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.ui.main.device.detail.cam.view.CamPlayerController
import io.mirilin.ecogenie.ui.main.device.detail.cam.view.CamVideoPlayer

/** Detail page of a camera: its videos, played in [videoPlayer]. */
class CamDetailFragment : Fragment() {
    lateinit var videoPlayer: CamVideoPlayer
    private val playbackController = CamPlayerController()

    /** The controls of the full-screen playback. */
    fun playbackController(): CamPlayerController = playbackController

    private val cameraViewModel by viewModels<CameraViewModel>()

    fun cameraViewModel(): CameraViewModel = cameraViewModel

    /** The data shown for the picked day. */
    var dayData: Any? = null

    /** The picked time and day, and the start times of the camera's recordings. */
    class CameraViewModel : ViewModel() {
        val selectedTimestamp = MutableLiveData<Long>()
        val dateSource = MutableLiveData<Long>()
        var recordings: List<Long> = emptyList()
    }
}
