package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import android.widget.TextView
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a thermostat: its name and state. */
class ThermostatHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card) {
    /** The temperature the thermostat reads. */
    val valueText: TextView
        get() = card.findViewById(R.id.valueText)
}
