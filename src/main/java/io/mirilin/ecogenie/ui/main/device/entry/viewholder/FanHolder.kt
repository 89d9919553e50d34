package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a fan: its name and state. */
class FanHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
