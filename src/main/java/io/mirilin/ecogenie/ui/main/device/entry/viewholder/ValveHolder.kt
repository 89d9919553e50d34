package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a valve: its name and state. */
class ValveHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
