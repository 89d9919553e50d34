package directions

import android.os.Bundle
import androidx.core.os.bundleOf
import io.mirilin.ecogenie.R
import io.mirilin.product.ecogenie.services.device.model.v1.enums.NDDeviceModel
import androidx.navigation.NavDirections

/**
 * Opens the screen of the device [deviceUuid] of model [deviceModel] (its control log), hosted by
 * [hostUuid] when known, on its tab [tab].
 */
class DeviceModelNavDirections(
    val deviceUuid: String,
    val hostUuid: String?,
    val deviceModel: NDDeviceModel,
    val tab: Int,
) : NavDirections {
    override val actionId: Int = R.id.action_device_model

    override val arguments: Bundle
        get() = bundleOf(
            "device_uuid" to deviceUuid,
            "host_uuid" to hostUuid,
            "device_model" to deviceModel.name,
            "tab" to tab,
        )
}
