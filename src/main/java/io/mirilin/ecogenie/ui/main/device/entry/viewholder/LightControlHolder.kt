package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory

/** The card of a light control: its name and state. */
class LightControlHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card)
