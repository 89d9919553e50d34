package io.mirilin.ecogenie.ui.devicesettings.location.view

import androidx.fragment.app.Fragment

/** Shows where a device is; its edit button opens the location setting for [locationType]. */
class DeviceLocationFragment : Fragment() {
    var locationType = 0
}
