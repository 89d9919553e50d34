package io.mirilin.ecogenie.ui.main.device.controlmenu.aircon

import android.widget.Button

/** The control sheet of an air conditioner. */
class AirconControlMenuView {
    /** Sends the picked settings; enabled once they differ from the device's. */
    lateinit var send: Button
}
