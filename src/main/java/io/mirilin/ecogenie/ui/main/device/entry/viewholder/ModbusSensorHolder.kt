package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a Modbus sensor: its name and state. */
class ModbusSensorHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
