/*
 * Holds an infrared remote's dashboard. The constructor passes uuid, name, model, online status
 * and the nested Info unchanged to the superclass, which is typed on Info. Info keeps the remote's
 * last readings, and toControlConfig turns its mode, temperature and air flow into a full command,
 * filling in any null from its defaults.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.bledevice.beep;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.DashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice;
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel;

/**
 * The dashboard of an infrared air-conditioner remote. Moshi reads and writes its fields as they are.
 */
public class NDBeepDashboardInfo extends NDDeviceDashboardInfo<NDBeepDashboardInfo.Info> {
    public NDBeepDashboardInfo(String uuid, String name, NDDeviceModel model, NDDevice.OnlineStatus onlineStatus, Info info) {
        super(uuid, name, model, onlineStatus, info);
    }

    public static class Info implements DashboardInfo {
        public Long generatedAt;
        public NDBeepControls.OperationStatus operationStatus;
        public NDBeepControls.OperationMode operationMode;
        /** The set temperature in °C. */
        public String temperature;
        public NDBeepControls.AirFlowRate airFlowRate;

        /**
         * Returns the boxed field as stored, so a dashboard read without a time stamp gives null
         * rather than zero.
         */
        @Override
        public Long generatedAt() {
            return generatedAt;
        }
    }
}
