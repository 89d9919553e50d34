/*
 * Models a high-voltage smart meter's dashboard. The constructor passes uuid, name, model, online
 * status and Info unchanged to the superclass, which is typed on Info. Info carries only the
 * reading time.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.hvsm;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.DashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice;
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel;

/**
 * The dashboard of a high-voltage smart meter. Moshi reads and writes its fields as they are.
 */
public class NDHvSmartMeterDashboardInfo extends NDDeviceDashboardInfo<NDHvSmartMeterDashboardInfo.Info> {
    public NDHvSmartMeterDashboardInfo(String uuid, String name, NDDeviceModel model, NDDevice.OnlineStatus onlineStatus, Info info) {
        super(uuid, name, model, onlineStatus, info);
    }

    public static class Info implements DashboardInfo {
        public Long generatedAt;

        /**
         * Returns the boxed value unchanged, so callers must handle null when the JSON has no
         * time.
         */
        @Override
        public Long generatedAt() {
            return generatedAt;
        }
    }
}
