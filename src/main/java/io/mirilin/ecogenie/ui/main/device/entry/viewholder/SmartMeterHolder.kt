package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a smart meter: its name and state. */
class SmartMeterHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
