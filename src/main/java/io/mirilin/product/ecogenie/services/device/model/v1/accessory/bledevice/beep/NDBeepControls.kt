package io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep

/** The settings of an infrared air-conditioner remote. */
open class NDBeepControls {
    enum class OperationStatus { ON, OFF }

    enum class OperationMode { AUTO, AC, HEAT, DRY, FAN }

    enum class AirFlowRate { Auto, Level1, Level2, Level3 }
}
