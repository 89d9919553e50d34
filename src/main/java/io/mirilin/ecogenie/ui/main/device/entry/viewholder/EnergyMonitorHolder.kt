package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a energy monitor: its name and state. */
class EnergyMonitorHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
