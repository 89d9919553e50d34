package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a inverter: its name and state. */
class InverterHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
