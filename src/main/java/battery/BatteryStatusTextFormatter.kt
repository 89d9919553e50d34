/*
 * Maps a battery's working status to its string resource and resolves it with the given context.
 */
package battery

import android.content.Context
import io.mirilin.ecogenie.R
import io.mirilin.product.ecogenie.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls

/** The text a battery card shows for a working status. */
object BatteryStatusTextFormatter {
    fun format(status: NDStgBatteryControls.WorkingOperationStatus, context: Context): String = context.getString(
        when (status) {
            // Normal and rapid charging share one text; any status not named below falls to the
            // generic other text.
            NDStgBatteryControls.WorkingOperationStatus.CHARGING,
            NDStgBatteryControls.WorkingOperationStatus.RAPID_CHARGING,
            -> R.string.battery_status_charging
            NDStgBatteryControls.WorkingOperationStatus.DISCHARGING -> R.string.battery_status_discharging
            NDStgBatteryControls.WorkingOperationStatus.STANDBY -> R.string.battery_status_standby
            NDStgBatteryControls.WorkingOperationStatus.AUTO -> R.string.battery_status_auto
            else -> R.string.battery_status_other
        }
    )
}
