package io.mirilin.product.ecogenie.services.device.model.v1.accessory

import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

/**
 * The dashboard of one device: who it is, whether it is online, and its latest readings [info].
 */
abstract class NDDeviceDashboardInfo<T : DashboardInfo>(
    val uuid: String,
    val name: String,
    val model: NDDeviceModel,
    val onlineStatus: NDDevice.OnlineStatus,
    val info: T?,
)
