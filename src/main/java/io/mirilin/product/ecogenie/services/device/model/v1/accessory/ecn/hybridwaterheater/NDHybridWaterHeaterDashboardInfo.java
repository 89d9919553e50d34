package io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.hybridwaterheater;

import io.mirilin.product.ecogenie.services.device.model.v1.accessory.DashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.NDDeviceDashboardInfo;
import io.mirilin.product.ecogenie.services.device.model.v1.NDDevice;
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel;

/**
 * The dashboard of a hybrid water heater. Moshi reads and writes its fields as they are.
 */
public class NDHybridWaterHeaterDashboardInfo extends NDDeviceDashboardInfo<NDHybridWaterHeaterDashboardInfo.Info> {
    public NDHybridWaterHeaterDashboardInfo(String uuid, String name, NDDeviceModel model, NDDevice.OnlineStatus onlineStatus, Info info) {
        super(uuid, name, model, onlineStatus, info);
    }

    public static class Info implements DashboardInfo {
        public Long generatedAt;
        /** The mode of working with the solar power system, as the cloud names it. */
        public String pvGenerationMode;

        @Override
        public Long generatedAt() {
            return generatedAt;
        }
    }
}
