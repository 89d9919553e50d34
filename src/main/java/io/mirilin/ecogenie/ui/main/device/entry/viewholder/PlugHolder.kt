package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import android.widget.ImageView
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepControls
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep.NDBeepDashboardInfo

/**
 * The card of a BEEP remote: its name and state and its power button; a tap elsewhere on the card
 * opens its control sheet.
 */
class PlugHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card) {
    /** Selected while the remote's air conditioner is on; a tap selects the state to ask for and sends it. */
    val beepPowerButton: ImageView = card.findViewById<ImageView>(R.id.beepPowerButton).apply {
        setOnClickListener {
            it.isSelected = !it.isSelected
            sendQuickControl(it)
        }
    }

    init {
        card.setOnClickListener(this)
    }

    override fun updateDeviceInfo(deviceInfo: DeviceInfo?) {
        super.updateDeviceInfo(deviceInfo)
        beepPowerButton.isSelected = (deviceInfo?.latestDashboardInfo as? NDBeepDashboardInfo)?.info?.operationStatus ==
            NDBeepControls.OperationStatus.ON
    }
}
