/*
 * Models a power distribution board's dashboard. The constructor passes uuid, name, model, online
 * status and Info unchanged to the superclass, which is typed on Info. Info keeps only the reading
 * time.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.pwdboard;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.DashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice;
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel;

/**
 * The dashboard of a power distribution board. Moshi reads and writes its fields as they are.
 */
public class NDPWDBoardDashboardInfo extends NDDeviceDashboardInfo<NDPWDBoardDashboardInfo.Info> {
    public NDPWDBoardDashboardInfo(String uuid, String name, NDDeviceModel model, NDDevice.OnlineStatus onlineStatus, Info info) {
        super(uuid, name, model, onlineStatus, info);
    }

    public static class Info implements DashboardInfo {
        public Long generatedAt;

        /**
         * Returns the boxed field as it is, so an absent time comes out as null.
         */
        @Override
        public Long generatedAt() {
            return generatedAt;
        }
    }
}
