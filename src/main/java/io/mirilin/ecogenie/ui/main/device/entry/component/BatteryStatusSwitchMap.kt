/*
 * Packs an indicator and a page index into a function object, so the page change can be passed on
 * and run later.
 */
package io.mirilin.ecogenie.ui.main.device.entry.component

import app.base.PageIndicatorView

/** Moves [indicator] to [position]. */
class BatteryStatusSwitchMap(val indicator: PageIndicatorView, val position: Int) : () -> Unit {
    override fun invoke() {
        indicator.select(position)
    }
}
