package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a power meter: its name and state. */
class PowerMeterHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
