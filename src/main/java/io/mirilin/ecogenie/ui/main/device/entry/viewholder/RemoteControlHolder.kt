package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import app.gallery.ClickHandler
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.ecogenie.ui.main.device.entry.component.AirConRing
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDECNDeviceDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon.NDAirConDashboardInfo

/**
 * The card of an air conditioner: its name and state and its on/off ring; a tap elsewhere on the
 * card opens its control sheet.
 */
class RemoteControlHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card) {
    /** On while the air conditioner runs; a tap sends the opposite command. */
    val airConRing: AirConRing = card.findViewById<AirConRing>(R.id.airConRing).apply {
        subscribeKey = ::sendQuickControl
        setOnClickListener(ClickHandler(this, 19))
    }

    init {
        card.setOnClickListener(this)
    }

    override fun updateDeviceInfo(deviceInfo: DeviceInfo?) {
        super.updateDeviceInfo(deviceInfo)
        airConRing.isOn = (deviceInfo?.latestDashboardInfo as? NDAirConDashboardInfo)?.info?.operationStatus ==
            NDECNDeviceDashboardInfo.OperationStatus.ON
    }
}
