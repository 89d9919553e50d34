/*
 * Models an air conditioner's dashboard. The constructor passes uuid, name, model, online status
 * and Info unchanged to the superclass, which is typed on Info. Info holds the reading time and
 * the on/off status.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.aircon;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.DashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDECNDeviceDashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice;
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel;

/**
 * The dashboard of an air conditioner. Moshi reads and writes its fields as they are.
 */
public class NDAirConDashboardInfo extends NDDeviceDashboardInfo<NDAirConDashboardInfo.Info> {
    public NDAirConDashboardInfo(String uuid, String name, NDDeviceModel model, NDDevice.OnlineStatus onlineStatus, Info info) {
        super(uuid, name, model, onlineStatus, info);
    }

    public static class Info implements DashboardInfo {
        public Long generatedAt;
        /**
         * Uses the same enum as NDAirConControlConfig's field, so a status that has been read can
         * be sent back as it stands.
         */
        public NDECNDeviceDashboardInfo.OperationStatus operationStatus;

        /**
         * Returns the boxed field as stored, so it is null when the JSON had no time.
         */
        @Override
        public Long generatedAt() {
            return generatedAt;
        }
    }
}
