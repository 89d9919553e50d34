package io.mirilin.ecogenie.storage.db.data.collection

import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel

/** The newest event of a device, and the model of that device when known. */
class LatestEvent(val event: Event, val model: NDDeviceModel?) {
    /** What happened on the device [deviceUuid], and when (epoch millis). */
    class Event(val deviceUuid: String, val type: String, val time: Long)
}
