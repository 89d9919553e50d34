package io.mirilin.ecogenie.ui.main.device.detail.pwdboard.fragment.picker

import androidx.lifecycle.ViewModel
import io.mirilin.ecogenie.storage.db.data.PwdChannelInfo

/** Channels of a power board; the picked one goes to [onSelect]. */
class ChannelPickerViewModel : ViewModel() {
    var channels: List<PwdChannelInfo> = emptyList()
    var selectedIndex = 0
    var onSelect: ((PwdChannelInfo) -> Unit)? = null
}
