package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a switch-like device: its name and state; [variant] tells the models of one layout apart. */
class GenericSwitchHolder(card: DeviceEntryItemFactory, val variant: Int) : DeviceCardViewHolder(card)
