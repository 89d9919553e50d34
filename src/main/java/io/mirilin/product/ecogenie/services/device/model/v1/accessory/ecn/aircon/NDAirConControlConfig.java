package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDECNDeviceDashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.EcnControlConfig;

/** Turns an air conditioner on or off. Moshi writes its field as it is. */
public class NDAirConControlConfig extends EcnControlConfig {
    public static final NDAirConControlConfig BASIC_ON = new NDAirConControlConfig(NDECNDeviceDashboardInfo.OperationStatus.ON);
    public static final NDAirConControlConfig BASIC_OFF = new NDAirConControlConfig(NDECNDeviceDashboardInfo.OperationStatus.OFF);

    public final NDECNDeviceDashboardInfo.OperationStatus operationStatus;

    public NDAirConControlConfig(NDECNDeviceDashboardInfo.OperationStatus operationStatus) {
        this.operationStatus = operationStatus;
    }

    /** The settings of a full control, filled in field by field; null fields are not sent. */
    public NDAirConControls.OperationMode operationMode;
    public NDAirConControls.PowerSavingMode powerSavingOperation;
    public String temperatureSetting;
    public NDAirConControls.AirFlowRate airFlow;

    /** A full control, which turns the air conditioner on with the settings set afterwards. */
    public NDAirConControlConfig() {
        this(NDECNDeviceDashboardInfo.OperationStatus.ON);
    }
}
