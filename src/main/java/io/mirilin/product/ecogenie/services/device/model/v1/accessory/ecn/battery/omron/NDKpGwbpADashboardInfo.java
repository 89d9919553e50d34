/*
 * Models a storage battery's dashboard. The constructor passes uuid, name, model, online status
 * and Info unchanged to the superclass, which is typed on Info. Info holds the reading time, the
 * charge and the working state.
 */
package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.omron;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.DashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice;
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel;

/**
 * The dashboard of a KP-GWBP-A storage battery. Moshi reads and writes its fields as they are.
 */
public class NDKpGwbpADashboardInfo extends NDDeviceDashboardInfo<NDKpGwbpADashboardInfo.Info> {
    public NDKpGwbpADashboardInfo(String uuid, String name, NDDeviceModel model, NDDevice.OnlineStatus onlineStatus, Info info) {
        super(uuid, name, model, onlineStatus, info);
    }

    public static class Info implements DashboardInfo {
        public Long generatedAt;
        /** The stored charge in %, as whole-number text. */
        public String storedElectricityPercent;
        /**
         * Shares the WorkingOperationStatus enum with the general storage battery dashboard, so
         * both read one set of states, OTHER included.
         */
        public NDStgBatteryControls.WorkingOperationStatus workingOperationStatus;

        /**
         * Hands back the boxed field as stored, so a missing time stamp gives null rather than
         * zero.
         */
        @Override
        public Long generatedAt() {
            return generatedAt;
        }
    }
}
