package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a solar panel: its name and state. */
class SolarPanelHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
