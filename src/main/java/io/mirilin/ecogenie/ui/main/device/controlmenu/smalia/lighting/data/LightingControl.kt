package io.mirilin.ecogenie.ui.main.device.controlmenu.smalia.lighting.data

/** A lighting control and the [value] the cloud names it by. */
enum class LightingControl(val value: String) {
    FULL("full"),
    NIGHT("night"),
    CYCLE("cycle"),
    OFF("off"),
    BRIGHT("bright"),
    DARK("dark"),
    COOL("cool"),
    WARM("warm"),
}
