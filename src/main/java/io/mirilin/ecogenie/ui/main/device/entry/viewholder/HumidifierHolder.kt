package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a humidifier: its name and state. */
class HumidifierHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
