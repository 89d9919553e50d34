package locations

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import io.mirilin.ecogenie.R

/** From the device location page to setting the location of device [uuid]. */
class LocationDirections(val uuid: String, val locationType: Int) : NavDirections {
    override val actionId: Int
        get() = R.id.action_devicelocation_setlocation

    override val arguments: Bundle
        get() = bundleOf("uuid" to uuid, "locationType" to locationType)
}
