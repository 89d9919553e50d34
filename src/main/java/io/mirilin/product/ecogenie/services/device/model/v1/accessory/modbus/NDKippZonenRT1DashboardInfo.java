/*
 * Models an irradiance sensor's dashboard. The constructor passes uuid, name, model, online status
 * and Info unchanged to the superclass, which is typed on Info. Its Info carries only the time of
 * the reading.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.modbus;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.DashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice;
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel;

/**
 * The dashboard of a Kipp & Zonen RT1 irradiance sensor. Moshi reads and writes its fields as they are.
 */
public class NDKippZonenRT1DashboardInfo extends NDDeviceDashboardInfo<NDKippZonenRT1DashboardInfo.Info> {
    public NDKippZonenRT1DashboardInfo(String uuid, String name, NDDeviceModel model, NDDevice.OnlineStatus onlineStatus, Info info) {
        super(uuid, name, model, onlineStatus, info);
    }

    public static class Info implements DashboardInfo {
        public Long generatedAt;

        /**
         * Returns the boxed field unchanged, so callers get null when the reading had no time
         * stamp.
         */
        @Override
        public Long generatedAt() {
            return generatedAt;
        }
    }
}
