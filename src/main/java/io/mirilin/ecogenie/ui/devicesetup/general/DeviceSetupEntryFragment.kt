package io.mirilin.ecogenie.ui.devicesetup.general

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** Device setup's first page: the menu of device types to add. */
class DeviceSetupEntryFragment : Fragment() {
    lateinit var addDeviceTypeMenu: RecyclerView
}
