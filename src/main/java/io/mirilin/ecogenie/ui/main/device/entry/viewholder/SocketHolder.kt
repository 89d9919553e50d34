package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a socket: its name and state. */
class SocketHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
