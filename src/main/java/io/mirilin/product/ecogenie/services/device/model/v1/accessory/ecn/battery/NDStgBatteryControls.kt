package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery

/** The states of a storage battery. */
open class NDStgBatteryControls {
    /** What the battery is doing. */
    enum class WorkingOperationStatus {
        RAPID_CHARGING,
        CHARGING,
        DISCHARGING,
        STANDBY,
        AUTO,
        OTHER,
    }
}
