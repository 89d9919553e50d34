package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a plug: its name and state. */
class PlugHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
