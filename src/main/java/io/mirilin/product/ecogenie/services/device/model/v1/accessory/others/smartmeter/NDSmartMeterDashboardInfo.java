/*
 * Builds a smart meter dashboard entry by passing uuid, name, model, online status and Info
 * unchanged to the generic base, typed by the nested Info. Info is the payload and hands its
 * timestamp out through DashboardInfo.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.others.smartmeter;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.DashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice;
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel;

/**
 * The dashboard of a smart meter. Moshi reads and writes its fields as they are.
 */
public class NDSmartMeterDashboardInfo extends NDDeviceDashboardInfo<NDSmartMeterDashboardInfo.Info> {
    public NDSmartMeterDashboardInfo(String uuid, String name, NDDeviceModel model, NDDevice.OnlineStatus onlineStatus, Info info) {
        super(uuid, name, model, onlineStatus, info);
    }

    public static class Info implements DashboardInfo {
        /**
         * This is a boxed Long, so null is a possible value, and generatedAt() passes it on
         * without a default.
         */
        public Long generatedAt;

        @Override
        public Long generatedAt() {
            return generatedAt;
        }
    }
}
