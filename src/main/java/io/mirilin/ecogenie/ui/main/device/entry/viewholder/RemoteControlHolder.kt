package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a remote control: its name and state. */
class RemoteControlHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
