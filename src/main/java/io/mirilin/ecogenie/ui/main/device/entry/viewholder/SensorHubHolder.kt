package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a sensor hub: its name and state. */
class SensorHubHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
