package io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep

/**
 * The remote's current settings with [status] as the operation status; null without readings.
 * A setting the readings lack takes the remote's default (AC, 25 °C, level 2).
 */
fun NDBeepDashboardInfo.toControlConfig(status: NDBeepControls.OperationStatus): NDBeepControlConfig? =
    info?.let {
        NDBeepControlConfig(
            status,
            it.operationMode ?: NDBeepControls.OperationMode.AC,
            it.temperature ?: "25",
            it.airFlowRate ?: NDBeepControls.AirFlowRate.Level2,
        )
    }
