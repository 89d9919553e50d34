package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a battery meter: its name and state. */
class BatteryHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
