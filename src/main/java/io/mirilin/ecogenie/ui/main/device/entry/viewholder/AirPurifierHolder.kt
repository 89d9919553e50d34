package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a air purifier: its name and state. */
class AirPurifierHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
