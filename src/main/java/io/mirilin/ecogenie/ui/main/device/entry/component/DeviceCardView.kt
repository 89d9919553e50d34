package io.mirilin.ecogenie.ui.main.device.entry.component

import android.content.Context
import android.widget.FrameLayout

/** The card of one device in the device list. */
open class DeviceCardView(context: Context) : FrameLayout(context) {

    /** What the card shows: the device's readings, or a state that replaces some of them. */
    enum class State {
        Normal,
        Offline,
        Connecting,
        Error,
        Setting,
    }
}
