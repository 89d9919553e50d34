package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a water heater: its name and state. */
class WaterHeaterHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
