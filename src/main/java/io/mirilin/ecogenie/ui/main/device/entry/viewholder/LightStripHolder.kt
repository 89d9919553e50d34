package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a light strip: its name and state. */
class LightStripHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
