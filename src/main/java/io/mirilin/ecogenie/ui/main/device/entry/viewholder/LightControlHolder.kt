package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import app.gallery.ClickHandler
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.ecogenie.ui.main.device.entry.component.AirConRing
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDECNDeviceDashboardInfo
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterDashboardInfo

/** The card of a floor heater: its name and state, and its on/off ring. */
class LightControlHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card) {
    /** On while the floor heater runs; a tap sends the opposite command. */
    val floorHeaterRing: AirConRing = card.findViewById<AirConRing>(R.id.floorHeaterRing).apply {
        subscribeKey = ::sendQuickControl
        setOnClickListener(ClickHandler(this, 19))
    }

    override fun updateDeviceInfo(deviceInfo: DeviceInfo?) {
        super.updateDeviceInfo(deviceInfo)
        floorHeaterRing.isOn = (deviceInfo?.latestDashboardInfo as? NDFloorHeaterDashboardInfo)?.info?.operationStatus ==
            NDECNDeviceDashboardInfo.OperationStatus.ON
    }
}
