package io.mirilin.ecogenie.storage.db.data;

import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.attributes.DeviceAttrs;
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel;

/**
 * A stored device as the device screens see it (Kotlin reads the getters as properties).
 */
public interface DeviceInfo {
    String getDeviceUuid();

    /**
     * The id the device is stored under: its uuid.
     */
    default String getId() {
        return getDeviceUuid();
    }

    String getDeviceHostUuid();

    String getDeviceName();

    NDDeviceModel getDeviceModel();

    NDDevice.OnlineStatus getDeviceOnlineStatus();

    /**
     * The stored attributes, decoded with the class of the device's model.
     */
    <ATTRS extends DeviceAttrs> ATTRS getAttributes();

    /**
     * The stored latest dashboard, decoded with the class of the device's model.
     */
    NDDeviceDashboardInfo<?> getLatestDashboardInfo();

    /**
     * When the latest dashboard's readings were produced, if known.
     */
    Long getGenerateAt();
}
