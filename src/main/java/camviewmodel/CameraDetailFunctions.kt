package camviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.mirilin.ecogenie.ui.main.device.detail.cam.fragment.CamDetailFragment

/** Kind 1: the recordings of the day that starts at the given time, as the camera page shows them. */
class CameraDetailFunctions(val viewModel: CamDetailFragment.CameraViewModel, val kind: Int) : (Long) -> LiveData<List<Long>> {
    override fun invoke(dayStart: Long): LiveData<List<Long>> =
        MutableLiveData(viewModel.recordings.filter { it >= dayStart && it < dayStart + 86_400_000L })
}
