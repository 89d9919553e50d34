package io.mirilin.ecogenie.ui.devicesettings.notification.motion

import androidx.lifecycle.ViewModel

/** The motion notification rule of a device. */
class MotionNtSettingViewModel : ViewModel() {
    var sensitivity = Sensitivity.MEDIUM
}
