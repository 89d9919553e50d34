package app.ui.callbacks

import io.mirilin.ecogenie.ui.splash.AppUpdateStatus

/** Branch number of each [AppUpdateStatus] (by ordinal) on the splash entry: only a required update (1) shows a dialog. */
object AppUpdateStatusSwitchMap {
    @JvmField
    val SWITCH_MAP = IntArray(AppUpdateStatus.entries.size).apply {
        this[AppUpdateStatus.IMMEDIATE.ordinal] = 1
    }
}
