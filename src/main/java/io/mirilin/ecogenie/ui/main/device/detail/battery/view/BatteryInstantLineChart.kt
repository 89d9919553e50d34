package io.mirilin.ecogenie.ui.main.device.detail.battery.view

/** The battery's instant power chart; its [ValueUnit]s are the units power is shown in. */
class BatteryInstantLineChart {
    companion object {
        enum class ValueUnit { W, KW }
    }
}
