package io.mirilin.ecogenie.ui.devicesetup.general

import androidx.fragment.app.Fragment

/** Device setup's last page. */
class DeviceSetupFinishFragment : Fragment()
