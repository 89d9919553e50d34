package io.mirilin.ecogenie.ui.main.device.entry.viewholder

import android.widget.ImageView
import android.widget.TextView
import io.mirilin.ecogenie.R
import io.mirilin.ecogenie.storage.db.data.DeviceInfo
import io.mirilin.ecogenie.ui.main.device.entry.component.DeviceEntryItemFactory
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute.NDEcocuteControls
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.ecocute.NDEcocuteDashboardInfo

/** The card of a water heater (ECOCUTE): its name and state, and the bath's automatic mode. */
class ThermostatHolder(card: DeviceEntryItemFactory) : DeviceCardViewHolder(card) {
    /** The temperature the thermostat reads. */
    val valueText: TextView
        get() = card.findViewById(R.id.valueText)

    /** Selected while the bath's automatic mode is on; a tap selects the mode to ask for and sends it. */
    val bathAutoButton: ImageView = card.findViewById<ImageView>(R.id.bathAutoButton).apply {
        setOnClickListener {
            it.isSelected = !it.isSelected
            sendQuickControl(it)
        }
    }

    override fun updateDeviceInfo(deviceInfo: DeviceInfo?) {
        super.updateDeviceInfo(deviceInfo)
        bathAutoButton.isSelected = (deviceInfo?.latestDashboardInfo as? NDEcocuteDashboardInfo)?.info?.bathAutoMode ==
            NDEcocuteControls.BathAutoMode.AutoOn
    }
}
