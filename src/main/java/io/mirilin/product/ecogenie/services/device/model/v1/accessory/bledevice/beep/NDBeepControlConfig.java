package io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.EcnControlConfig;

/** Sets all of an air conditioner's settings through its remote. Moshi writes its fields as they are. */
public class NDBeepControlConfig extends EcnControlConfig {
    public final NDBeepControls.OperationStatus operationStatus;
    public final NDBeepControls.OperationMode operationMode;
    /** The set temperature in °C. */
    public final String temperature;
    public final NDBeepControls.AirFlowRate airFlowRate;

    public NDBeepControlConfig(
        NDBeepControls.OperationStatus operationStatus,
        NDBeepControls.OperationMode operationMode,
        String temperature,
        NDBeepControls.AirFlowRate airFlowRate
    ) {
        this.operationStatus = operationStatus;
        this.operationMode = operationMode;
        this.temperature = temperature;
        this.airFlowRate = airFlowRate;
    }
}
