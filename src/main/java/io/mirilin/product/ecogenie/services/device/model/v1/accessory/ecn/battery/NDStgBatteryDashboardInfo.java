package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.DashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice;
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel;

/**
 * The dashboard of a storage battery. Moshi reads and writes its fields as they are.
 */
public class NDStgBatteryDashboardInfo extends NDDeviceDashboardInfo<NDStgBatteryDashboardInfo.Info> {
    public NDStgBatteryDashboardInfo(String uuid, String name, NDDeviceModel model, NDDevice.OnlineStatus onlineStatus, Info info) {
        super(uuid, name, model, onlineStatus, info);
    }

    public static class Info implements DashboardInfo {
        public Long generatedAt;
        /** The stored charge in %, as whole-number text. */
        public String storedElectricityPercent;
        /** The ECHONET operation mode code, as decimal text. */
        public String operationMode;
        /** The charging (+) or discharging (-) power in W. */
        public String instantChargingOrDischargingElectricity;
        public NDStgBatteryControls.WorkingOperationStatus workingOperationStatus;

        @Override
        public Long generatedAt() {
            return generatedAt;
        }
    }
}
