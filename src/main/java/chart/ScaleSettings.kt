/*
 * Holds one chart's scale type, stacking flag and label visibility.
 */
package chart

import io.mirilin.ecogenie.ui.main.device.detail.smartmeter.data.ScaleType

class ScaleSettings(
    val scaleType: ScaleType,
    val stacked: Boolean,
    val showLabels: Boolean
)
