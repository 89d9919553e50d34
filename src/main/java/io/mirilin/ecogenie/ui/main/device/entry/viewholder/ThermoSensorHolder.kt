package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a thermo sensor: its name and state; [variant] tells the models of one layout apart. */
class ThermoSensorHolder(card: DeviceEntryItemFactory, val variant: Int) : DeviceCardViewHolder(card)
