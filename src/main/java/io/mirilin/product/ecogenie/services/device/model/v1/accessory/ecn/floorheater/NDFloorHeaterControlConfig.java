/*
 * Builds the command that switches a floor heater on or off. The shared BASIC_ON and BASIC_OFF
 * instances cover both states, and the constructor builds a command for any status passed in.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.floorheater;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDECNDeviceDashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.EcnControlConfig;

/** Turns a floor heater on or off. Moshi writes its field as it is. */
public class NDFloorHeaterControlConfig extends EcnControlConfig {
    /**
     * These two instances are shared, and since the field is final, reusing one across commands
     * cannot alter it.
     */
    public static final NDFloorHeaterControlConfig BASIC_ON = new NDFloorHeaterControlConfig(NDECNDeviceDashboardInfo.OperationStatus.ON);
    public static final NDFloorHeaterControlConfig BASIC_OFF = new NDFloorHeaterControlConfig(NDECNDeviceDashboardInfo.OperationStatus.OFF);

    public final NDECNDeviceDashboardInfo.OperationStatus operationStatus;

    public NDFloorHeaterControlConfig(NDECNDeviceDashboardInfo.OperationStatus operationStatus) {
        this.operationStatus = operationStatus;
    }
}
