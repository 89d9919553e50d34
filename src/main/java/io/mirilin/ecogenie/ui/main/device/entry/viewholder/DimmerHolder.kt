package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a dimmer: its name and state. */
class DimmerHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
