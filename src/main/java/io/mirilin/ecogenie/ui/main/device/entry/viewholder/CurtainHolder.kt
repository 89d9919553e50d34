package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a curtain: its name and state. */
class CurtainHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
