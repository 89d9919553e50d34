package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a EV charger: its name and state. */
class EvChargerHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
