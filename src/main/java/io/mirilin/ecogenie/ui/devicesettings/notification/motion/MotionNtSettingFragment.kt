package io.mirilin.ecogenie.ui.devicesettings.notification.motion

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.mirilin.ecogenie.architecture.ui.fragment.NDBaseFragment
import io.mirilin.ecogenie.architecture.ui.setting.SettingValueView

/** The motion notification settings of a device; its sensitivity row opens a picker. */
class MotionNtSettingFragment : NDBaseFragment() {
    val viewModel = activityViewModels<MotionNtSettingViewModel>()

    /** The rule the sensitivity picker starts from: the same state as [viewModel]. */
    val ruleViewModel get() = viewModel

    /** The sensitivity picker's state: the row it shows first. */
    val sensitivityPickerViewModel = viewModels<SensitivityPickerViewModel>()

    /** The sensitivity row, showing the rule's sensitivity. */
    lateinit var motionSensitivitySwitch: SettingValueView
}
