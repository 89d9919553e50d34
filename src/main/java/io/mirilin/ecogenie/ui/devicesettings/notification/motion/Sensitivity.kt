package io.mirilin.ecogenie.ui.devicesettings.notification.motion

import io.mirilin.ecogenie.R

/**
 * Motion sensitivity of a camera; [value] is what the device rule stores, and the picker index is
 * the ordinal.
 */
enum class Sensitivity(val value: Int, val titleResId: Int) {
    LOW(1, R.string.motion_sensitivity_low),
    MEDIUM(2, R.string.motion_sensitivity_medium),
    HIGH(3, R.string.motion_sensitivity_high),
}
