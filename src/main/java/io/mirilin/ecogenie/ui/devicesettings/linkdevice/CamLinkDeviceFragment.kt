package io.mirilin.ecogenie.ui.devicesettings.linkdevice

import androidx.fragment.app.viewModels
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import selectable.SelectableItem

/** Links a camera to another device picked from a list. */
class CamLinkDeviceFragment : NDBaseFragment() {
    val viewModelLazy = viewModels<CamLinkDeviceSettingViewModel>()

    /** The item the cloud last confirmed as linked. */
    var linkedItem: SelectableItem? = null
}
