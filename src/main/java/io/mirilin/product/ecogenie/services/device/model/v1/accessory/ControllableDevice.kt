package io.mirilin.product.ecogenie.services.device.model.v1.accessory

/**
 * A device that takes control commands.
 */
interface ControllableDevice {
    /**
     * True while a command sent to the device is still being applied.
     */
    fun isSetting(): Boolean
}
