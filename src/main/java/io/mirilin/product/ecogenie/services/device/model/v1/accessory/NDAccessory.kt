package io.mirilin.product.ecogenie.services.device.model.v1.accessory

import com.squareup.moshi.JsonClass
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.DeviceAttrs
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

/**
 * An accessory of a gateway, with the attributes its [model] has.
 */
@JsonClass(generateAdapter = true)
open class NDAccessory<ATTRS : DeviceAttrs>(
    val uuid: String,
    val name: String,
    val model: NDDeviceModel,
    val onlineStatus: NDDevice.OnlineStatus,
    val attributes: ATTRS,
) : NDDevice
