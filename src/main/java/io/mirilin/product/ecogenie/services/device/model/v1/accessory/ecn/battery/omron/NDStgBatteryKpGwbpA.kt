package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.omron

import com.squareup.moshi.JsonClass
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.BatteryKpGwbpAAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

/**
 * A KP-GWBP-A storage battery.
 */
@JsonClass(generateAdapter = true)
class NDStgBatteryKpGwbpA(
    uuid: String,
    name: String,
    onlineStatus: NDDevice.OnlineStatus,
    attributes: BatteryKpGwbpAAttrs,
) : NDAccessory<BatteryKpGwbpAAttrs>(uuid, name, NDDeviceModel.STG_BATTERY_KP_GWBP_A, onlineStatus, attributes)
