package io.mirilin.product.ecogenie.services.device.model.v1

/**
 * A device of the cloud, gateway or accessory.
 */
interface NDDevice {
    /**
     * Whether the cloud currently reaches the device; [status] is its code in a Parcel.
     */
    enum class OnlineStatus(val status: Int) {
        OFFLINE(0),
        ONLINE(1),
        ;

        companion object {
            fun fromStatus(status: Int): OnlineStatus = entries.first { it.status == status }
        }
    }
}
